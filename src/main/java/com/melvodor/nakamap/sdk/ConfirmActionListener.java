/*
 * Dismisses the confirmation, shows a progress dialog with the loading text and sends a block
 * request for the user uid. The progress dialog is handed to the GenericCallback that receives the
 * answer.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * OK in the profile's block dialog: blocks the user.
 */
public final class ConfirmActionListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final Activity activity;
    private final String token;
    private final String userUid;

    /**
     * The profile fragment argument is not stored; only the dialog, activity, token and target uid
     * are used.
     */
    public ConfirmActionListener(ProfileActivity.ProfileFragment fragment, CustomDialog dialog, Activity activity, String token, String userUid) {
        this.dialog = dialog;
        this.activity = activity;
        this.token = token;
        this.userUid = userUid;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progress.show();
        ProfileActivity.GenericCallback callback = new ProfileActivity.GenericCallback(activity);
        callback.setProgressDialog(progress);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // "uid" here is the user to be blocked, not the signed-in user, whose identity travels in
        // the token.
        params.put("uid", userUid);
        ApiClient.blockUser(params, callback);
    }
}
