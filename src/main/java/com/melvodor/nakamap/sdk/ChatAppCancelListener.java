/*
 * Only dismisses the dialog it was built with. The menu activity passed in is not kept, so
 * cancelling starts nothing else.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Cancel in the chat app dialog: closes it.
 */
public final class ChatAppCancelListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public ChatAppCancelListener(MenuActivity activity, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
