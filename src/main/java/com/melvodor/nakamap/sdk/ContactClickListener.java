package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the contact row: opens a mail to support with the device details.
 */
public final class ContactClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public ContactClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The feedback intent is built anew on each tap and started through the menu's shared
        // starter.
        MenuActivity.startActivitySafely(activity, MenuActivity.createFeedbackIntent(activity));
    }
}
