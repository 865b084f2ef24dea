package com.melvodor.nakamap.sdk;

import android.os.Bundle;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsActivity;

/**
 * The loaded group, on the UI thread: keeps it for the signed-in user, ends the progress and opens
 * the group.
 */
public final class GroupDetailRunnable implements Runnable {
    private final ProfilePublicGroupsActivity.UiResponseCallback callback;
    private final SettingsModel.GroupInfoResponse response;

    public GroupDetailRunnable(ProfilePublicGroupsActivity.UiResponseCallback callback, SettingsModel.GroupInfoResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The group is stored under the signed-in user's uid before the chat is opened.
        LocalPrefs.saveGroupDetail(response.group, SessionStore.getCurrentUser().uid);
        // Progress ends first. The chat is then opened by path "/chat" and the group's gid.
        callback.progress.dismiss();
        Bundle args = new Bundle();
        args.putString("path", "/chat");
        args.putString("gid", response.group.getGid());
        Navigator.open(args);
    }
}
