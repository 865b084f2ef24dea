package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the invited group: a group the user has stored opens right away, any other is joined
 * first. The invitation screen closes either way (after a failed join, with the server's message).
 */
public final class InvitationHandler {

    private InvitationHandler() {
    }

    public static void handle(final Activity activity, final String groupUid) {
        UserInfo user = SessionStore.getCurrentUser();
        if (LocalPrefs.getGroupDetail(groupUid, user.uid) != null) {
            open(activity, groupUid);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.token);
        params.put("uid", groupUid);
        ApiClient.joinInvitedGroup(params, new ApiClient.ApiCallback(activity) {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                LocalPrefs.saveGroupDetail(((SettingsModel.GroupInfoResponse) response).group, SessionStore.getCurrentUser().uid);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        open(activity, groupUid);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                failed(activity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed(activity);
            }
        });
    }

    private static void open(Activity activity, String groupUid) {
        Bundle bundle = new Bundle();
        bundle.putString("path", "/chat");
        bundle.putString("gid", groupUid);
        Navigator.open(bundle);
        activity.finish();
    }

    private static void failed(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
