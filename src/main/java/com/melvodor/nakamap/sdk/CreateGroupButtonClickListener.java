/*
 * Starts the public group form with an explicit intent and leaves the community screen open
 * beneath it, so finishing the form returns to the category pages.
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;

/**
 * The community screen's new-group button: opens the public group form.
 */
public final class CreateGroupButtonClickListener implements View.OnClickListener {
    private final CommunityActivity activity;

    public CreateGroupButtonClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateNewPublicGroupActivity.class));
    }
}
