package com.melvodor.nakamap.sdk;

import android.content.Context;

/**
 * Keeps how far a list is pulled down past its top. Once the finger lets go, the pull goes back
 * step by step (8dp a step).
 */
public final class OverScrollHelper {
    private final int step;
    private int overScroll;
    private boolean dragging;

    public OverScrollHelper(Context context) {
        // The step in pixels is 8dp times density, truncated. For example, density 2.75 gives
        // 22px.
        this.step = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param offset the scroll position past the top (negative)
     */
    public void onOverScroll(int offset) {
        // Negated so the pull is positive: an offset of -30 keeps a pull of 30.
        this.overScroll = -offset;
    }

    /** The pull in pixels (0 when not pulled). */
    public int getOverScroll() {
        return this.overScroll;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Takes the pull one step back.
     *
     * @return false while the finger still holds it or when there is no pull left to take back
     */
    public boolean settle() {
        // No step is taken while the finger is down, so the pull follows the finger until release.
        if (this.dragging || this.overScroll <= 0) {
            return false;
        }
        // Clamped at 0 so the last step does not overshoot: a pull of 10 with a 22px step becomes
        // 0.
        this.overScroll = Math.max(0, this.overScroll - this.step);
        return true;
    }
}
