/*
 * A page-change listener for the group list's pager that only reacts to a finished selection. It
 * keeps the tab indicator, the action bar and the selected fragment in step with the shown page.
 */
package com.melvodor.nakamap.sdk;

import android.support.v4.view.ViewPager;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.FixedTab;

import java.util.List;

/**
 * Follows the group pager: a swipe moves the tab indicator and sets the action bar for the page.
 */
public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    private final GroupListActivity activity;
    private final FixedTab fixedTab;
    /**
     * Indexed by page position. It must hold one fragment for each page the pager can select, or
     * get throws.
     */
    private final List<GroupFragment> fragments;

    public PagerChangeListener(GroupListActivity activity, FixedTab fixedTab, List<GroupFragment> fragments) {
        this.activity = activity;
        this.fixedTab = fixedTab;
        this.fragments = fragments;
    }

    /**
     * The tab indicator moves first, then the action bar changes, then the newly shown fragment is
     * told it was selected.
     */
    @Override
    public void onPageSelected(int position) {
        fixedTab.setPosition(position);
        activity.updateActionBarForTab(position);
        fragments.get(position).onSelected();
    }

    /**
     * Scroll progress and state changes are ignored; only onPageSelected updates anything.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
