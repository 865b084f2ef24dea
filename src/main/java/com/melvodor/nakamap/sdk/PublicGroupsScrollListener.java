package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AbsListView;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsActivity;

/**
 * Asks for the next page of public groups when the list is scrolled to its end, unless a page is
 * still loading or the last page is in; the loading footer shows meanwhile. The cursor of the
 * page is its request key, so each page is asked for once.
 */
public final class PublicGroupsScrollListener implements AbsListView.OnScrollListener {
    private final ProfilePublicGroupsActivity activity;

    public PublicGroupsScrollListener(ProfilePublicGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ProfilePublicGroupsActivity.GroupPageCallback loader = ProfilePublicGroupsActivity.getLoader(activity);
        // This fires once the last item is visible. Example: first 10 plus visible 5 reaches a
        // total of 15. An empty list never asks, and nothing is asked while a page loads.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loader.isLoading()) {
            String cursor = activity.getCursor();
            // The cursor serves as both the page and its request key. The footer shows only when
            // the loader accepted the request.
            if (loader.requestNextPage(cursor, cursor)) {
                ProfilePublicGroupsActivity.getLoadingFooter(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
