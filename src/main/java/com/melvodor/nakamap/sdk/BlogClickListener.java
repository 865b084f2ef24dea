/*
 * Click handler that hands the blog address from HomepageUrls to the menu activity's openUrl, so
 * the activity decides how the page is shown.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the information row: opens the blog.
 */
public final class BlogClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public BlogClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl(HomepageUrls.getBlogUrl());
    }
}
