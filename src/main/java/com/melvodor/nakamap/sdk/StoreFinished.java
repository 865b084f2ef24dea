package com.melvodor.nakamap.sdk;

import android.os.Bundle;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The chat group the profile led to (a chat with the user, or the group the user was added to),
 * on the UI thread: keeps it, ends the progress and opens the group.
 */
public final class StoreFinished implements Runnable {
    private final ProfileActivity.StoreCallback callback;
    private final SettingsModel.GroupResponse response;

    public StoreFinished(ProfileActivity.StoreCallback callback, SettingsModel.GroupResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Saved before the chat opens, keyed by the signed-in user's uid.
        LocalPrefs.saveGroupDetail(response.group, SessionStore.getCurrentUser().uid);
        callback.progressDialog.dismiss();
        Bundle args = new Bundle();
        args.putString("path", "/chat");
        args.putString("gid", response.group.getGid());
        // Opens the group's chat by its gid through the /chat path.
        Navigator.open(args);
    }
}
