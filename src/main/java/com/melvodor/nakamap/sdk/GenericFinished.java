package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After the shown user was blocked, on the UI thread: ends the progress and closes the profile.
 */
public final class GenericFinished implements Runnable {
    private final ProfileActivity.GenericCallback callback;

    public GenericFinished(ProfileActivity.GenericCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The progress dialog is dismissed before the activity finishes, so it does not outlive
        // its window.
        callback.progressDialog.dismiss();
        callback.activity.finish();
    }
}
