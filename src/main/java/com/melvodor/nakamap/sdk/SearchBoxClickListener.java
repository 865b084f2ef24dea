/*
 * A click on the search box opens the search screen for the category page now shown. The page is
 * found through the pager adapter by the selected index, and its category id goes along as the
 * extra "gid".
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.community.SearchCommunityActivity;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * The community screen's search box: opens the search screen, limited to the category of the
 * page shown.
 */
public final class SearchBoxClickListener implements View.OnClickListener {
    private final CommunityActivity activity;

    public SearchBoxClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The selected index and the adapter's page must agree, so this reads both at click time
        // and not at construction.
        CommunityActivity.CategoryFragment page =
                CommunityActivity.getPagerAdapter(activity).getPage(CommunityActivity.getSelectedPage(activity));
        Intent intent = new Intent(activity, SearchCommunityActivity.class);
        // The category is the Parcelable that the page keeps under ARGS_PUBLIC_CATEGORY; only its
        // id goes to the search screen.
        intent.putExtra("gid", ((PublicCategoryValue) page.getArguments().getParcelable("ARGS_PUBLIC_CATEGORY")).getId());
        activity.startActivity(intent);
    }
}
