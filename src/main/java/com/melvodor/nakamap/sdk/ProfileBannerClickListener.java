/*
 * Opens the profile screen for the session's current user when the banner is tapped.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The profile banner: opens the signed-in user's own profile.
 */
public final class ProfileBannerClickListener implements View.OnClickListener {
    private final GroupListActivity activity;

    public ProfileBannerClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo user = SessionStore.getCurrentUser();
        // The current user is passed as both arguments, so the profile that opens is the user's
        // own.
        ProfileActivity.startProfile(user, user);
    }
}
