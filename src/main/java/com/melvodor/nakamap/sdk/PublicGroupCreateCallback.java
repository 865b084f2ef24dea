/*
 * Handles the reply to creating a public group by requesting that group's details. The new group's
 * uid comes from the reply. The activity's own detail callback receives the activity's progress
 * dialog, which the base callback closes when its request ends. So one dialog stays up across both
 * requests.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer to creating a public group: fetches the new group's details, keeping the progress dialog
 * up until they arrive.
 */
public final class PublicGroupCreateCallback extends ApiClient.ApiCallback {
    private final CreateNewPublicGroupActivity activity;

    public PublicGroupCreateCallback(CreateNewPublicGroupActivity context, CreateNewPublicGroupActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        // The reply is cast to a GroupResponse; its group supplies the uid used for the details
        // request.
        SettingsModel.GroupResponse response = (SettingsModel.GroupResponse) obj;
        ApiClient.ApiCallback detailCallback = CreateNewPublicGroupActivity.getCreateCallback(activity);
        // The progress dialog is handed to the detail callback before that request is sent.
        detailCallback.setProgress(CreateNewPublicGroupActivity.getProgressDialog(activity));
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SessionStore.getCurrentUser().token);
        params.put("uid", response.group.getUid());
        ApiClient.getGroupInfo(params, detailCallback);
    }
}
