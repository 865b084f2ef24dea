/*
 * Dismisses the dialog, shows a loading progress dialog and sends a report request for the user
 * with the reason text. A ProgressCallback built on the activity receives the answer and holds the
 * progress dialog.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * OK in the profile's report dialog: reports the user with the reason typed in.
 */
public final class ConfirmReportListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final Activity activity;
    private final String token;
    private final String userUid;
    /**
     * The dialog's text field. It is read only at click time, so the reason is whatever was typed
     * when OK was tapped.
     */
    private final CustomDialog.EditTextContent content;

    public ConfirmReportListener(ProfileActivity.ProfileFragment fragment, CustomDialog dialog, Activity activity, String token, String userUid,
            CustomDialog.EditTextContent content) {
        this.dialog = dialog;
        this.activity = activity;
        this.token = token;
        this.userUid = userUid;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progress.show();
        ProfileActivity.ProgressCallback callback = new ProfileActivity.ProgressCallback(activity);
        callback.setProgressDialog(progress);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("uid", userUid);
        // The reason is sent as typed, an empty field included, since nothing here checks it.
        params.put("reason", content.getText());
        ApiClient.reportUser(params, callback);
    }
}
