/*
 * Click handler for the acknowledgements row: asks its MenuActivity to open the address
 * HomepageUrls gives for acknowledgements.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the acknowledgements row: opens the acknowledgements page.
 */
public final class AcknowledgementClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public AcknowledgementClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is fetched at click time rather than when the listener is built.
        activity.openUrl(HomepageUrls.getAcknowledgementsUrl());
    }
}
