package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Answer to the settings menu's friends-info toggle: the setting is stored and the box flips only once
 * the server agreed; an error leaves both as they were.
 */
public final class FriendsToggleCallback extends ApiClient.ApiCallback {
    private final MenuActivity.FriendsToggleListener listener;
    private final MenuActivity activity;
    private final ListRow row;
    private final boolean wasChecked;

    public FriendsToggleCallback(MenuActivity.FriendsToggleListener listener, MenuActivity activity, ListRow row,
            boolean wasChecked, ProgressDialog dialog) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.row = row;
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onResponse(Object response) {
        // The base handling runs before the setting or the box is touched.
        super.onResponse(response);
        // Saves the inverse of the pre-tap state under the listener user's uid. If the box was
        // unchecked, true is stored.
        FriendshipSettings.setFriendsInfoEnabled(MenuActivity.FriendsToggleListener.getUser(listener).uid, !wasChecked);
        // The checkbox at component index 2 is flipped on the UI thread, where views may be
        // changed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomCheckbox) row.getComponent(2)).setChecked(!wasChecked);
            }
        });
    }
}
