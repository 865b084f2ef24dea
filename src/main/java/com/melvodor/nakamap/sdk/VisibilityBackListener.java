package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;

/**
 * The visibility screen's back button: closes it (each change was saved when it was made).
 */
public final class VisibilityBackListener implements View.OnClickListener {
    private final ProfilePublicGroupsVisibilityActivity activity;

    public VisibilityBackListener(ProfilePublicGroupsVisibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
