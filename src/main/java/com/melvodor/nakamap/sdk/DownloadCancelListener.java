/*
 * Closes the CustomDialog handed to the constructor when the user taps Cancel. Nothing else is
 * started or changed.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;

import com.melvodor.libnakamap.components.CustomDialog;

/**
 * Cancel in the chat app download prompt: closes it.
 */
public final class DownloadCancelListener implements View.OnClickListener {
    /**
     * The prompt this handler closes; it is fixed at construction, so each listener serves one
     * dialog.
     */
    private final CustomDialog dialog;

    public DownloadCancelListener(Activity activity, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
