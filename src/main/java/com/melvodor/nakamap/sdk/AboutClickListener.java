/*
 * Click handler for the about row: hands its MenuActivity to the static MenuActivity.openHomepage.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the about row: opens the homepage.
 */
public final class AboutClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public AboutClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MenuActivity.openHomepage(activity);
    }
}
