/*
 * Called by the pager when a page becomes selected. It stores the index in the activity and reads
 * the title from the category parcel in that page fragment's arguments.
 */
package com.melvodor.nakamap.sdk;

import android.support.v4.view.ViewPager;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * Keeps the selected page and titles the screen with the selected page's category.
 */
public final class CommunityPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CommunityActivity activity;

    public CommunityPageChangeListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        CommunityActivity.setSelectedPage(activity, position);
        CommunityActivity.CategoryFragment page = CommunityActivity.getPagerAdapter(activity).getPage(position);
        // Relies on each page fragment carrying its PublicCategoryValue under the
        // ARGS_PUBLIC_CATEGORY argument key, as set when the page was created.
        activity.setActionBarTitle(((PublicCategoryValue) page.getArguments().getParcelable("ARGS_PUBLIC_CATEGORY")).getName());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
