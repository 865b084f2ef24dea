package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * Cancel in the join-public dialog: closes it.
 */
public final class JoinPublicCancelListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public JoinPublicCancelListener(GroupListActivity activity, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
