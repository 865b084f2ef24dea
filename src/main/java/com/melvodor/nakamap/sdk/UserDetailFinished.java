package com.melvodor.nakamap.sdk;

import android.support.v4.app.FragmentActivity;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The shown user's fresh details, on the UI thread: ends the progress and redraws the cover and
 * icon; on one's own profile the session's copy of the user takes the new pictures and texts too.
 */
public final class UserDetailFinished implements Runnable {
    private final ProfileActivity.UserDetailCallback callback;
    private final SettingsModel.UserDetailResponse response;

    public UserDetailFinished(ProfileActivity.UserDetailCallback callback, SettingsModel.UserDetailResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.progressDialog.dismiss();
        UserInfo user = response.user;
        // Only one's own profile updates the session copy. ownerUid must not be null.
        if (callback.ownerUid.equals(callback.userUid)) {
            keepInSession(user);
        }
        // Looked up by its container id, so the activity must be a FragmentActivity that holds the
        // profile fragment there.
        ProfileActivity.ProfileFragment fragment = (ProfileActivity.ProfileFragment) ((FragmentActivity) callback.activity)
                .getSupportFragmentManager().findFragmentById(ResourceIds.getId("id", "nakamap_fragment"));
        fragment.showCover(user);
    }

    /** The session's copy of the signed-in user takes the fresh name, description and pictures. */
    static void keepInSession(UserInfo fresh) {
        // Starts from the stored user so token, role and location are kept. That uid must already
        // be in the session.
        UserInfo.Builder builder = new UserInfo.Builder(SessionStore.getUser(fresh.uid));
        builder.name = fresh.name;
        builder.description = fresh.description;
        builder.iconUrl = fresh.iconUrl;
        builder.coverUrl = fresh.coverUrl;
        SessionStore.saveUser(builder.build());
    }
}
