/*
 * A search reply reaches the search screen through its Handler, which takes the found groups as
 * the message's obj.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.community.SearchCommunityActivity;

/**
 * Hands the groups found to the search screen's handler, which shows them.
 */
public final class SearchGroupsCallback extends ApiClient.ApiCallback {
    private final SearchCommunityActivity activity;

    public SearchGroupsCallback(SearchCommunityActivity context, SearchCommunityActivity activity) {
        // The first argument only serves the base callback; replies go to the second.
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        SettingsModel.PublicGroupsResponse response = (SettingsModel.PublicGroupsResponse) obj;
        // The base class gets the reply first, and only then is the list handed on.
        super.onResponse(response);
        // what 0 with the groups list as obj; sendToTarget queues it on the handler's own thread,
        // so the list is shown there and not on the thread that made the request.
        SearchCommunityActivity.getHandler(activity).obtainMessage(0, response.groups).sendToTarget();
    }
}
