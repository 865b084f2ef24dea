package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the terms row: opens the terms of use page.
 */
public final class TermsClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public TermsClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page opens through the menu's openUrl, using the terms URL from HomepageUrls.
        activity.openUrl(HomepageUrls.getTermsUrl());
    }
}
