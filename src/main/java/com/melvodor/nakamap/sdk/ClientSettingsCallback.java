package com.melvodor.nakamap.sdk;

import android.content.Context;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

import org.json.JSONObject;

/**
 * Answer to the client settings request: stores whether friends' and apps' information reach the
 * current user in this app, and sets the settings menu's toggles to match.
 */
public final class ClientSettingsCallback extends ApiClient.ApiCallback {
    private final MenuActivity activity;

    public ClientSettingsCallback(Context context, MenuActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        final JSONObject settings = (JSONObject) response;
        final String uid = SessionStore.getCurrentUser().uid;
        // optBoolean gives false for a missing key, so an answer without a key switches that
        // setting off.
        FriendshipSettings.setFriendsInfoEnabled(uid, settings.optBoolean("friends_info_enabled"));
        FriendshipSettings.setNewsInfoEnabled(uid, settings.optBoolean("news_info_enabled"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rows are rebuilt on the UI thread after both settings are stored, so the
                // toggles read the new values.
                MenuActivity.populateAccountRows(activity, SessionStore.getCurrentUser());
            }
        });
    }
}
