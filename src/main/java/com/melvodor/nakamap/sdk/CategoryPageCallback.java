/*
 * Handles the answer to one request for a category's next page of groups. Every outcome hides the
 * loading footer and calls finish on the fragment's page loader. A success passes the server's
 * next cursor, and a failure passes the request's own cursor, so a retry asks for the same page.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * Appends a loaded page of groups to the category page and keeps the cursor of the page after it;
 * on an error the same page can be asked for again.
 */
public final class CategoryPageCallback extends ApiClient.ApiCallback {
    private final CommunityActivity.CategoryFragment fragment;
    /**
     * Cursor this request was sent with, kept so an error can hand it back to the loader.
     */
    private final String cursor;

    public CategoryPageCallback(CommunityActivity.CategoryFragment fragment, String cursor) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        final PublicCategoryValue page = ((SettingsModel.CategoryResponse) response).category;
        // Adapter and view changes are posted with runOnUiThread because list adapters and views
        // must be touched on the UI thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommunityActivity.CategoryFragment.getListAdapter(fragment).addAll(page.getItems());
                fragment.getContentView().setVisibility(View.GONE);
                fragment.loader.finish(page.getNextCursor());
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        super.onError(code, message);
        failed();
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        failed();
    }

    private void failed() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.getContentView().setVisibility(View.GONE);
                fragment.loader.finish(cursor);
            }
        });
    }
}
