package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * Cancel in the profile's report dialog: closes the dialog.
 */
public final class CancelReportListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public CancelReportListener(ProfileActivity.ProfileFragment fragment, CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
