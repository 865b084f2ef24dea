package com.melvodor.nakamap.sdk;

import android.app.Activity;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The reloaded profile after a picture changed: redrawn like a profile load (ProfileResponseFinished),
 * without a progress dialog.
 */
public final class UserImagesCallback extends ApiClient.ApiCallback {
    private final ProfileActivity activity;
    private final String groupUidToAdd;

    public UserImagesCallback(Activity host, ProfileActivity activity, String groupUidToAdd) {
        super(host);
        this.activity = activity;
        this.groupUidToAdd = groupUidToAdd;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a ProfileResponse or the cast throws. null stands where the
        // progress dialog goes, as this reload shows none.
        activity.runOnUiThread(new ProfileResponseFinished(activity, null, SessionStore.getCurrentUser(), groupUidToAdd,
                (SettingsModel.ProfileResponse) response));
    }
}
