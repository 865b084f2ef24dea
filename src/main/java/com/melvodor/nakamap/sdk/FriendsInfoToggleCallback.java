/*
 * Runs once the server accepts a change to the friends-info setting on the group info screen.
 * wasChecked is the box's state before the tap, so both the stored and the shown value are its
 * negation. The value is saved for the user held by the toggle listener, and then the row's
 * checkbox is flipped on the UI thread.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;

/**
 * Answer to the friends-info toggle: the setting is stored and the box flips only once the server
 * agreed; an error leaves both as they were.
 */
public final class FriendsInfoToggleCallback extends ApiClient.ApiCallback {
    private final ChatGroupInfoActivity.FriendsInfoToggleListener listener;
    private final ChatGroupInfoActivity activity;
    private final ListRow row;
    private final boolean wasChecked;

    public FriendsInfoToggleCallback(ChatGroupInfoActivity.FriendsInfoToggleListener listener, ChatGroupInfoActivity activity,
            ListRow row, boolean wasChecked, ProgressDialog dialog) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.row = row;
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onResponse(Object response) {
        // The base ApiCallback handling runs before the setting is saved.
        super.onResponse(response);
        // Example: if the box was checked (wasChecked true), false is stored under
        // FRIENDS_INFO_ENABLED for that uid.
        FriendshipSettings.setFriendsInfoEnabled(ChatGroupInfoActivity.FriendsInfoToggleListener.getUser(listener).uid, !wasChecked);
        // The view change is posted with runOnUiThread, and component index 2 of the row must be
        // the CustomCheckbox for the cast to hold.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomCheckbox) row.getComponent(2)).setChecked(!wasChecked);
            }
        });
    }
}
