/*
 * Starts a public-category request for the page at the given cursor, sending the current user's
 * token and the fragment's category id. The footer shows until CategoryPageCallback hides it.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the next page of a category page's groups, showing the loading footer meanwhile.
 */
public final class CategoryPageLoadListener implements PageLoader.OnLoadListener {
    private final CommunityActivity.CategoryFragment fragment;

    public CategoryPageLoadListener(CommunityActivity.CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad(String cursor) {
        fragment.getContentView().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SessionStore.getCurrentUser().token);
        params.put("category", fragment.getCategory().getId());
        params.put("cursor", cursor);
        // The cursor also goes to the callback, so a failed request can be retried from the same
        // place.
        ApiClient.getPublicCategories(params, new CategoryPageCallback(fragment, cursor));
    }
}
