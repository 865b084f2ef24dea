/*
 * Shows the group-list tips dialog unless the request is already marked as shown. The same object
 * is both the Runnable that shows the dialog and its dismiss listener. Closing the dialog forwards
 * the request to the listener set on it.
 */
package com.melvodor.nakamap.sdk;

import android.content.DialogInterface;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * Shows the group list tips once; closing them hands over to the request's listener.
 */
public final class PopupShowRunnable implements Runnable, DialogInterface.OnDismissListener {
    private final GroupListActivity activity;
    private final PopupRegistry.Tutorial.TutorialRequest request;

    public PopupShowRunnable(GroupListActivity activity, PopupRegistry.Tutorial.TutorialRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // When the tips were already shown, no dialog opens and the request's listener is not
        // called.
        if (request.isShown()) {
            return;
        }
        CustomDialog dialog = CustomDialog.createTextDialog(activity,
                activity.getString(ResourceIds.getId("string", "nakamap_group_list_tips")));
        // The dismiss listener is set before show, so every way of closing the dialog reaches
        // onDismiss.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // request.listener must be set before the dialog closes, or this call throws a
        // NullPointerException.
        request.listener.onDone(request);
    }
}
