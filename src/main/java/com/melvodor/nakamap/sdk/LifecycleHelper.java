package com.melvodor.nakamap.sdk;

import android.app.Activity;

/**
 * Bound to one SDK screen: the screen calls start() when it is created and stop() when it finishes
 * or is destroyed (stop may come twice; only the first one after start counts). Screens that need
 * work at those points subclass it and override onStart/onStop.
 */
public class LifecycleHelper {

    private boolean started;

    public LifecycleHelper(Activity activity) {
    }

    public final void start() {
        if (!started) {
            started = true;
            onStart();
        }
    }

    public final void stop() {
        if (started) {
            started = false;
            onStop();
        }
    }

    protected void onStart() {
    }

    protected void onStop() {
    }
}
