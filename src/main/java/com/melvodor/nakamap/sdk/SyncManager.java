package com.melvodor.nakamap.sdk;

import android.content.Context;

/**
 * Keeps what the game shows of the chat in step with the server while the chat screens are used:
 * refresh() fetches the unread count again for the unread observers.
 */
public final class SyncManager {
    private static SyncManager instance;

    private SyncManager() {
    }

    public static synchronized SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void refresh() {
        Nakamap.sharedClient().refreshUnreadCount();
    }
}
