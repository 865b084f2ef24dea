package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * Cancel in the profile's block, kick and report dialogs: closes the dialog.
 */
public final class CancelActionListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public CancelActionListener(ProfileActivity.ProfileFragment fragment, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This only dismisses the dialog, so nothing is sent to the server and the profile stays
        // as it was.
        dialog.dismiss();
    }
}
