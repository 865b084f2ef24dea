package com.melvodor.nakamap.sdk;

import android.view.MotionEvent;
import android.view.View;

import com.melvodor.libnakamap.components.ProfileCover;

/**
 * Turns a drag down on the profile's scroll view, while it is at its top, into a pull on the
 * cover (a negative scroll offset). Letting go starts the cover's settle.
 */
public final class ProfileCoverTouchListener implements View.OnTouchListener {
    private final ProfileCover cover;
    private float startY;

    public ProfileCoverTouchListener(ProfileCover cover) {
        this.cover = cover;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final OverScrollHelper helper = ProfileCover.getOverScrollHelper(cover);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            cover.cancelSettle();
            helper.setDragging(true);
            // Subtracting the current pull lets a drag that starts while the cover is still
            // stretched carry on from that stretch instead of jumping back to zero.
            startY = event.getY() - helper.getOverScroll();
            break;
        case MotionEvent.ACTION_MOVE:
            // While the content is scrolled down, the start follows the finger, so the pull counts
            // only from where the view reached its top.
            if (v.getScrollY() > 0) {
                startY = event.getY();
            } else if (event.getY() > startY) {
                // Example: start 100 and finger at 160 give an offset of -60.
                cover.applyScrollOffset(-(int) (event.getY() - startY));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            helper.setDragging(false);
            if (helper.getOverScroll() > 0) {
                cover.applyScrollOffset(-helper.getOverScroll());
            }
            break;
        default:
            break;
        }
        // Returning false leaves the event to the scroll view, which still scrolls as usual.
        return false;
    }
}
