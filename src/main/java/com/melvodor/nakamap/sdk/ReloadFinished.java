package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After the shown user was kicked, on the UI thread: keeps the group as the server now has it and
 * ends the progress.
 */
public final class ReloadFinished implements Runnable {
    private final ProfileActivity.ReloadCallback callback;
    private final SettingsModel.GroupResponse response;

    public ReloadFinished(ProfileActivity.ReloadCallback callback, SettingsModel.GroupResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The group detail is stored under the signed-in user's uid. It is saved before the
        // progress ends.
        LocalPrefs.saveGroupDetail(response.group, SessionStore.getCurrentUser().uid);
        callback.progressDialog.dismiss();
    }
}
