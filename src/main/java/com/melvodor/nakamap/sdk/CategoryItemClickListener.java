package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * A tap in a category page: a sub category opens as the next page (pages after this one are
 * dropped first), a group is joined and opened.
 */
public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final CommunityActivity.CategoryFragment fragment;
    private final Activity activity;

    public CategoryItemClickListener(CommunityActivity.CategoryFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItemAdapter adapter = CommunityActivity.CategoryFragment.getListAdapter(fragment);
        // the loading footer sits after the items
        if (position >= adapter.getCount()) {
            return;
        }
        CategoryItem item = adapter.getItem(position);
        // A group is joined by its uid, and the page stack stays as it is.
        if ("group".equals(item.type)) {
            CommunityActivity.joinGroup(((GroupDetailValue) item.value).getUid(), activity);
            return;
        }
        CommunityActivity community = (CommunityActivity) activity;
        // This drops every page after this one, so the sub category opens right after it. For
        // example, with 4 pages and a tap on position 1, pages 3 and 2 are removed.
        while (CommunityActivity.getPagerAdapter(community).getCount() - 1 > CommunityActivity.CategoryFragment.getPosition(fragment)) {
            community.removeLastPage();
        }
        community.loadCategories(((PublicCategoryValue) item.value).getId());
    }
}
