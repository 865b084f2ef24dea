/*
 * Runs on the UI thread after a category arrives. openCategory adds its page, and the pager's last
 * page is then told its own index.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.community.CommunityActivity;

/**
 * Shows a loaded category as the new last page and titles the screen with its name.
 */
public final class CategoryResponseRunnable implements Runnable {
    private final CommunityActivity.CategoryCallback callback;
    private final SettingsModel.CategoryResponse response;

    public CategoryResponseRunnable(CommunityActivity.CategoryCallback callback, SettingsModel.CategoryResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        CommunityActivity activity = callback.activity;
        activity.openCategory(response.category);
        CommunityActivity.PageAdapter pages = CommunityActivity.getPagerAdapter(activity);
        // The fragment learns its index here so that a tap on a sub category can drop every page
        // after it. With three pages, the new one gets 2.
        CommunityActivity.CategoryFragment.setPosition(pages.getPage(pages.getCount() - 1), pages.getCount() - 1);
        activity.setActionBarTitle(response.category.getName());
    }
}
