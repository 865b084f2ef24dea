package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the FAQ row: opens the frequently asked questions page.
 */
public final class FaqClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public FaqClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The FAQ address is read on every tap and handed to the menu activity to open.
        activity.openUrl(HomepageUrls.getFaqUrl());
    }
}
