package com.melvodor.nakamap.sdk;

import android.widget.AbsListView;

import com.melvodor.libnakamap.activity.community.CommunityActivity;

/**
 * Loads the next page of groups once the end of a category page's list comes into view.
 */
public final class CategoryScrollListener implements AbsListView.OnScrollListener {
    private final CommunityActivity.CategoryFragment fragment;

    public CategoryScrollListener(CommunityActivity.CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount > 0 skips an empty list. For example, with first 8 and 5 visible, 13 >=
        // 13 total means the last row is showing.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fragment.loader.loadNext();
        }
    }
}
