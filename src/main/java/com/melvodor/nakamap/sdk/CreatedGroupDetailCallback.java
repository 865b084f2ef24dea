/*
 * Handles the created group's details. It saves them under the current user's uid, then on the UI
 * thread asks Navigator to open the "/chat" path for the group's gid and finishes the form.
 */
package com.melvodor.nakamap.sdk;

import android.os.Bundle;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * Stores the created group for the current user, opens it and closes the form.
 */
public final class CreatedGroupDetailCallback extends ApiClient.ApiCallback {
    private final CreateNewPublicGroupActivity activity;

    public CreatedGroupDetailCallback(CreateNewPublicGroupActivity context, CreateNewPublicGroupActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        GroupDetailValue group = ((SettingsModel.GroupInfoResponse) response).group;
        LocalPrefs.saveGroupDetail(group, SessionStore.getCurrentUser().uid);
        // The Bundle is built off the UI thread and declared final so the posted Runnable can read
        // it.
        final Bundle bundle = new Bundle();
        bundle.putString("path", "/chat");
        bundle.putString("gid", group.getGid());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Navigator.open(bundle);
                activity.finish();
            }
        });
    }
}
