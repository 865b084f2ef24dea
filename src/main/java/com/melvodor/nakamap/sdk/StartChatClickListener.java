/*
 * Starts a chat with the profile's user: a progress dialog shows, and then a request goes out with
 * the session token and the user's uid. The callback holds the dialog so that the finishing step
 * can close it.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Start chat on another user's profile: asks the server for the chat group with that user and
 * opens it (StoreCallback, StoreFinished).
 */
public final class StartChatClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;
    private final Bundle args;

    public StartChatClickListener(ProfileActivity.ProfileFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // Shown before the request so that taps during the wait fall on the dialog.
        ProgressDialog progress = new ProgressDialog(activity);
        // The message text is looked up by resource name at run time.
        progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progress.show();
        ProfileActivity.StoreCallback callback = new ProfileActivity.StoreCallback(activity);
        // StoreFinished dismisses callback.progressDialog, so the dialog must be set here, before
        // the request goes out.
        callback.setProgressDialog(progress);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", args.getString("ARGS_TOKEN"));
        params.put("uid", args.getString("ARGS_USER_UID"));
        ApiClient.startChat(params, callback);
    }
}
