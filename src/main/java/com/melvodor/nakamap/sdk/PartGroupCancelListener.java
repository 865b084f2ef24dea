/*
 * The cancel button of the leave-group dialog. It closes the dialog without sending any request to
 * the server.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.ListRow;

/**
 * Cancel in the leave dialog: closes it and enables the row again.
 */
public final class PartGroupCancelListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final ListRow row;

    public PartGroupCancelListener(ChatGroupInfoActivity activity, CustomDialog dialog, ListRow row) {
        this.dialog = dialog;
        this.row = row;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The row is enabled again so the user can tap to leave once more.
        row.setEnabled(true);
    }
}
