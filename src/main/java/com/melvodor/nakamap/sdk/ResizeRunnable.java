package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.AdComponent;

/**
 * Sizes the ad's web view, on the UI thread, to the CSS size its page asked for.
 */
public final class ResizeRunnable implements Runnable {
    private final AdComponent.JavaScriptInterface bridge;
    private final int width;
    private final float scale;
    private final int height;

    public ResizeRunnable(AdComponent.JavaScriptInterface bridge, int width, float scale, int height) {
        this.bridge = bridge;
        this.width = width;
        this.scale = scale;
        this.height = height;
    }

    @Override
    public void run() {
        // CSS sizes are scaled to pixels and truncated toward zero. Example: 320 at scale 1.5
        // gives 480, and 101 gives 151.
        bridge.adComponent.setSize((int) (width * scale), (int) (height * scale));
    }
}
