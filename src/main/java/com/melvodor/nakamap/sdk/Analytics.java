package com.melvodor.nakamap.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of analytics events for the SDK's screens; flush() sends what is queued and empties it.
 * The group info screen queues its button events with track().
 */
public final class Analytics {
    /**
     * Guarded by the class lock, since both methods are static synchronized.
     */
    private static final List<String> queue = new ArrayList<String>();

    public static synchronized void track(String event) {
        queue.add(event);
    }

    public static synchronized void flush() {
        // Events are only logged, in the order they were queued, then dropped.
        for (String event : queue) {
            Log.i("Analytics", event);
        }
        queue.clear();
    }
}
