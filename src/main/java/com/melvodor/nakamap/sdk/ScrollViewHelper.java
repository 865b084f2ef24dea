package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.ScrollView;

/**
 * Sets up a scroll view whose pull past the top is shown by the view above it: no edge glow.
 */
public final class ScrollViewHelper {

    private ScrollViewHelper() {
    }

    public static void configure(ScrollView scrollView) {
        // The glow is turned off because the view above shows the pull instead.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
