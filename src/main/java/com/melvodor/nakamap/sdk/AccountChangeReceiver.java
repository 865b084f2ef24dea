/*
 * Broadcast receiver bound to one GroupListActivity; each broadcast it receives makes that
 * activity reload.
 */
package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * Reloads the group list when the signed-in account changes.
 */
public final class AccountChangeReceiver extends BroadcastReceiver {
    private final GroupListActivity activity;

    public AccountChangeReceiver(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read, so the registration alone decides which
        // broadcasts trigger a reload.
        activity.reload();
    }
}
