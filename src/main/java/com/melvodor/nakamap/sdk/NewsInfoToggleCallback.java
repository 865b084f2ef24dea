/*
 * Handles the server's reply to the apps-info toggle on the group info screen. The user's uid is
 * read through the toggle listener, and the new value is stored for that uid. The checkbox in the
 * row is then flipped on the UI thread. No override for errors appears here, so the stored value
 * and the box change only on success.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;

/**
 * Answer to the apps-info toggle: the setting is stored and the box flips only once the server
 * agreed; an error leaves both as they were.
 */
public final class NewsInfoToggleCallback extends ApiClient.ApiCallback {
    private final ChatGroupInfoActivity.NewsInfoToggleListener listener;
    private final ChatGroupInfoActivity activity;
    private final ListRow row;
    /**
     * The box's state before the tap. Both the stored value and the box become its negation, so
     * true before means false stored and false shown.
     */
    private final boolean wasChecked;

    public NewsInfoToggleCallback(ChatGroupInfoActivity.NewsInfoToggleListener listener, ChatGroupInfoActivity activity,
            ListRow row, boolean wasChecked, ProgressDialog dialog) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.row = row;
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        FriendshipSettings.setNewsInfoEnabled(ChatGroupInfoActivity.NewsInfoToggleListener.getUser(listener).uid, !wasChecked);
        // The reply may arrive off the UI thread, and views may only be changed on it, so the flip
        // is posted through runOnUiThread. Component 2 of the row is cast to the checkbox.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomCheckbox) row.getComponent(2)).setChecked(!wasChecked);
            }
        });
    }
}
