package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After a cover upload, on the UI thread: ends the progress and reloads the profile's pictures.
 */
public final class CoverUploadFinished implements Runnable {
    private final ProfileActivity.CoverUploadCallback callback;

    public CoverUploadFinished(ProfileActivity.CoverUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The progress is dismissed first, and then the pictures are fetched again for the user
        // whose cover was uploaded.
        callback.progressDialog.dismiss();
        callback.activity.getUserImages(callback.userUid);
    }
}
