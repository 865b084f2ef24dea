/*
 * Opens the public group directory when the empty-state button of the visibility screen is tapped.
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;

/**
 * The button of the visibility screen's empty state: opens the public group directory.
 */
public final class ToCommunityListener implements View.OnClickListener {
    private final ProfilePublicGroupsVisibilityActivity activity;

    public ToCommunityListener(ProfilePublicGroupsVisibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The visibility screen is both the launch context and the caller, so the directory opens
        // on top of it and back returns there.
        activity.startActivity(new Intent(activity, CommunityActivity.class));
    }
}
