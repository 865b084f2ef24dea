package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;

/**
 * The profile's show setting: opens the screen that chooses which groups the profile shows.
 */
public final class ShowSettingClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;

    public ShowSettingClickListener(ProfileActivity.ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Needs the fragment attached, because getActivity() is null otherwise and the intent
        // would have no context to start from.
        fragment.startActivity(new Intent(fragment.getActivity(), ProfilePublicGroupsVisibilityActivity.class));
    }
}
