package com.melvodor.nakamap.sdk;

import android.content.Context;

/**
 * Keeps what the game shows of the chat in step with the server while the chat screens are used:
 * refresh() fetches the unread count again for the unread observers.
 */
public final class SyncManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    /**
     * Every caller shares one instance, whatever context it passes.
     */
    public static SyncManager getInstance(Context context) {
        return INSTANCE;
    }

    public void refresh() {
        Nakamap.sharedClient().refreshUnreadCount();
    }
}
