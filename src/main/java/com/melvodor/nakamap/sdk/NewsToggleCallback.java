package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Answer to the settings menu's apps-info toggle: the setting is stored and the box flips only once
 * the server agreed; an error leaves both as they were.
 */
public final class NewsToggleCallback extends ApiClient.ApiCallback {
    private final MenuActivity.NewsToggleListener listener;
    private final MenuActivity activity;
    private final ListRow row;
    private final boolean wasChecked;

    public NewsToggleCallback(MenuActivity.NewsToggleListener listener, MenuActivity activity, ListRow row,
            boolean wasChecked, ProgressDialog dialog) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.row = row;
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        // Keyed by the listener's user uid. The stored value is the flip of the state at request
        // time: wasChecked false stores true.
        FriendshipSettings.setNewsInfoEnabled(MenuActivity.NewsToggleListener.getUser(listener).uid, !wasChecked);
        // The box is a view, so it changes on the UI thread, after the setting is already stored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomCheckbox) row.getComponent(2)).setChecked(!wasChecked);
            }
        });
    }
}
