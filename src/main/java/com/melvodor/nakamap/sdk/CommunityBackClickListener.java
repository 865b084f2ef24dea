package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;

/**
 * The community screen's back button: goes up one category page, and closes the screen from the
 * first page.
 */
public final class CommunityBackClickListener implements View.OnClickListener {
    private final CommunityActivity activity;

    public CommunityBackClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This shares the back key's behaviour, so the page-popping rule is kept in onBackPressed
        // alone.
        activity.onBackPressed();
    }
}
