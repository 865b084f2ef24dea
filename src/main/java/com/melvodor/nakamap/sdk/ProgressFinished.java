package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After the shown user was reported, on the UI thread: ends the progress.
 */
public final class ProgressFinished implements Runnable {
    private final ProfileActivity.ProgressCallback callback;

    public ProgressFinished(ProfileActivity.ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the dialog closes; the profile shown stays as it was and nothing is reloaded.
        callback.progressDialog.dismiss();
    }
}
