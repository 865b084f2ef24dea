package com.melvodor.nakamap.sdk;

import android.os.Handler;
import android.os.Message;

import com.melvodor.libnakamap.activity.community.SearchCommunityActivity;

import java.util.List;

/**
 * Puts the groups of a search answer into the search screen's list.
 */
public final class SearchResultHandler extends Handler {
    private final SearchCommunityActivity activity;

    public SearchResultHandler(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be the list of groups sent by SearchGroupsCallback; it is handed to
        // setGroups as is.
        SearchCommunityActivity.getAdapter(activity).setGroups((List) msg.obj);
    }
}
