package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The profile could not be loaded (an error answer or no reply), on the UI thread: the error was
 * shown; the screen closes.
 */
public final class ProfileErrorFinished implements Runnable {
    private final ProfileActivity.ProfileLoadCallback callback;

    public ProfileErrorFinished(ProfileActivity.ProfileLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Finishing the activity is the only step; no retry is offered.
        callback.activity.finish();
    }
}
