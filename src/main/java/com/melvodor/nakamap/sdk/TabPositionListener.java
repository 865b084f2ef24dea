package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.melvodor.libnakamap.components.FixedTab;

/**
 * Follows a {@link FixedTab}'s position. The tab's own default listener does nothing; the one
 * given a pager turns the pager to the selected tab's page.
 */
public final class TabPositionListener implements FixedTab.PositionChangeListener {
    private final ViewPager pager;

    public TabPositionListener(FixedTab tab) {
        this.pager = null;
    }

    public TabPositionListener(Activity activity, ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPositionChanged(int position) {
        // Without a pager the change goes nowhere. The position passes through unchanged, so tab
        // and page indices must match.
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }
}
