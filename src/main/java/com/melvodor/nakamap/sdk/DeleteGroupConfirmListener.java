/*
 * Closes the delete dialog and sends a delete request with the current user's token and the group
 * uid. GroupRemovedCallback gets the group and the list row to act on once the server answers.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.ListRow;

import java.util.HashMap;
import java.util.Map;

/**
 * Delete in the delete dialog: asks the server to delete the group.
 */
public final class DeleteGroupConfirmListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final UserGroupValue group;
    private final CustomDialog dialog;
    /**
     * Not used by this class itself, only handed on to GroupRemovedCallback.
     */
    private final ListRow row;

    public DeleteGroupConfirmListener(ChatGroupInfoActivity activity, UserGroupValue group, CustomDialog dialog, ListRow row) {
        this.activity = activity;
        this.group = group;
        this.dialog = dialog;
        this.row = row;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // No progress dialog is shown while this request runs.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", activity.currentUser.token);
        params.put("uid", group.uid);
        ApiClient.deleteGroup(params, new GroupRemovedCallback(activity, group, row));
    }
}
