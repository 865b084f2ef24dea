package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;
import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * The action bar's new group button: opens the group creation form. In debug mode each tap is
 * logged.
 */
public final class GroupNewClickListener implements View.OnClickListener {
    private final GroupListActivity activity;
    private final boolean debug;

    public GroupNewClickListener(GroupListActivity activity, boolean debug) {
        this.activity = activity;
        this.debug = debug;
    }

    @Override
    public void onClick(View v) {
        // debug only adds a log line, and the form opens either way.
        if (debug) {
            Log.d("GroupNewClickListener", "new group");
        }
        // The creation form starts on top of the group list activity.
        activity.startActivity(new Intent(activity, CreateNewPublicGroupActivity.class));
    }
}
