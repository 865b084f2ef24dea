/*
 * A scroll listener that passes only the vertical position y to the cover. x and the old position
 * are ignored.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.ProfileCover;
import com.melvodor.libnakamap.components.UIScrollView;

/**
 * Hands the profile's scroll position to its cover.
 */
public final class ProfileCoverScrollListener implements UIScrollView.OnScrollChangedListener {
    private final ProfileCover cover;

    public ProfileCoverScrollListener(ProfileCover cover) {
        this.cover = cover;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        cover.applyScrollOffset(y);
    }
}
