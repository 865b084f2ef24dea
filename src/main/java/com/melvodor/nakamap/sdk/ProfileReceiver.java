/*
 * A broadcast receiver that fetches the profile detail again each time a broadcast arrives. The
 * token and the user uid are read fresh from the activity's launch intent, so it always reloads
 * the user the screen was opened with.
 */
package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * "profile_updated" while the profile is shown: reloads the shown user's details.
 */
public final class ProfileReceiver extends BroadcastReceiver {
    private final ProfileActivity activity;

    public ProfileReceiver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras missing from the launch intent would be passed on as null.
        ProfileActivity.ProfileFragment.fetchProfileDetail(activity, activity.getIntent().getStringExtra("EXTRA_TOKEN"),
                activity.getIntent().getStringExtra("EXTRA_USER_UID"));
    }
}
