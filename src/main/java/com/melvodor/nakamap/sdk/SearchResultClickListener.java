/*
 * A tap on a row of search results joins that row's group, looked up by its position in the
 * screen's adapter.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.community.SearchCommunityActivity;

/**
 * A tap on a found group: joins and opens it.
 */
public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    private final SearchCommunityActivity activity;

    /**
     * The first argument is not kept; the second gives the adapter and the join.
     */
    public SearchResultClickListener(SearchCommunityActivity context, SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position from the list indexes the adapter directly, and only the group's uid is
        // passed on to the join.
        CommunityActivity.joinGroup(SearchCommunityActivity.getAdapter(activity).getGroup(position).group.getUid(), activity);
    }
}
