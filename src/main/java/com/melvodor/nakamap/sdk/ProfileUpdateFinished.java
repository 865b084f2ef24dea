package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * After a name or description edit, on the UI thread: ends the progress and shows the saved text
 * in the edited view.
 */
public final class ProfileUpdateFinished implements Runnable {
    private final ProfileActivity.ProfileUpdateCallback callback;

    public ProfileUpdateFinished(ProfileActivity.ProfileUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.progressDialog.dismiss();
        // The text shown is the value that was sent, run through TextFormat, not text read back
        // from the server.
        callback.nameView.setText(TextFormat.format(callback.nameView.getContext(), callback.value));
    }
}
