package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Answer to the settings menu's searchable toggle: the setting is stored and the box flips only once
 * the server agreed; an error leaves both as they were.
 */
public final class SearchToggleCallback extends ApiClient.ApiCallback {
    private final MenuActivity activity;
    private final ListRow row;
    private final boolean wasChecked;

    public SearchToggleCallback(MenuActivity.SearchToggleListener listener, MenuActivity activity, ListRow row,
            boolean wasChecked, ProgressDialog dialog) {
        super(activity);
        this.activity = activity;
        this.row = row;
        this.wasChecked = wasChecked;
    }

    @Override
    public final void onResponse(Object response) {
        // The stored setting and the box both become the opposite of their state before the tap,
        // and this happens only here, after success.
        super.onResponse(response);
        FriendshipSettings.setSearchEnabled(!wasChecked);
        // The checkbox is a view, so it flips on the UI thread. Component 2 of the row is taken to
        // be the checkbox.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CustomCheckbox) row.getComponent(2)).setChecked(!wasChecked);
            }
        });
    }
}
