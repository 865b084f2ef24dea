/*
 * Picks one of two dialogs on the group info activity from an owner flag fixed when the listener
 * is built. Both calls receive the same row and group.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.ListRow;

/**
 * The leave/delete row: owners get the delete dialog, everyone else the leave dialog.
 */
public final class DeleteGroupRowClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    /**
     * Decided when the listener is created, so a change of ownership is only seen after a new
     * listener is set.
     */
    private final boolean owner;
    private final ListRow row;
    private final UserGroupValue group;

    public DeleteGroupRowClickListener(ChatGroupInfoActivity activity, boolean owner, ListRow row, UserGroupValue group) {
        this.activity = activity;
        this.owner = owner;
        this.row = row;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (owner) {
            activity.showDeleteGroupDialog(row, group);
        } else {
            activity.showPartGroupDialog(row, group);
        }
    }
}
