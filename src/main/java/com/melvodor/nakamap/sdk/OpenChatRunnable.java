/*
 * A Runnable that passes its Bundle to Navigator.open. That opens the screen named by the Bundle's
 * "path", or nothing for an unknown path.
 */
package com.melvodor.nakamap.sdk;

import android.os.Bundle;

import com.melvodor.libnakamap.activity.community.CommunityActivity;

/**
 * Opens the joined group through the navigator.
 */
public final class OpenChatRunnable implements Runnable {
    private final Bundle bundle;

    public OpenChatRunnable(CommunityActivity.GroupJoinCallback callback, Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        Navigator.open(bundle);
    }
}
