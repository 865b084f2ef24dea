package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.ProfileCover;

/**
 * Posted after the profile scrolls: while the list is at its top, the cover grows by the pull
 * (up to its maximum height), and once the finger lets go it shrinks back to its minimum height
 * step by step.
 */
public final class ProfileCoverSettleTask implements Runnable {
    /**
     * About one frame at 60 frames per second.
     */
    private static final long FRAME_MILLIS = 16;

    private final ProfileCover cover;

    public ProfileCoverSettleTask(ProfileCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        final OverScrollHelper helper = ProfileCover.getOverScrollHelper(cover);
        final int pull = helper.getOverScroll();
        // Only at the top (offset 0 or less) does the pull resize the cover. Scrolled down, it is
        // left alone.
        if (ProfileCover.getScrollOffset(cover) <= 0) {
            // A negative offset keeps the taller cover's image centred.
            ProfileCover.setScrollOffset(cover, -pull);
            // For example, a minimum height of 200px and a pull of 30 give a 230px frame.
            cover.setCoverImageFrameHeight(ProfileCover.getCoverMinHeight(cover) + pull);
        }
        // Reposts only while settle took a step and markScheduled agrees. With the finger down or
        // no pull left, the task stops.
        if (helper.settle() && ProfileCover.markScheduled(cover)) {
            cover.postDelayed(this, FRAME_MILLIS);
        }
    }
}
