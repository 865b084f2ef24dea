package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After an icon upload, on the UI thread: ends the progress (the "profile_updated" broadcast
 * already sent refreshes the profile).
 */
public final class IconUploadFinished implements Runnable {
    private final ProfileActivity.IconUploadCallback callback;

    public IconUploadFinished(ProfileActivity.IconUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.progressDialog.dismiss();
    }
}
