/*
 * Starts the community screen from the group list with an explicit intent. The group list activity
 * is not finished, so it stays beneath it.
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * The community banner: opens the public group directory.
 */
public final class CommunityBannerClickListener implements View.OnClickListener {
    private final GroupListActivity activity;

    public CommunityBannerClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommunityActivity.class));
    }
}
