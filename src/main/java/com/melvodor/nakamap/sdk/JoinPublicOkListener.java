package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * OK in the join-public dialog: closes it and opens the public group directory.
 */
public final class JoinPublicOkListener implements View.OnClickListener {
    private final GroupListActivity activity;
    private final CustomDialog dialog;

    public JoinPublicOkListener(GroupListActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, CommunityActivity.class));
    }
}
