package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Rebinds the settings menu's account rows when the profile has been updated.
 */
public final class ProfileUpdateReceiver extends BroadcastReceiver {
    private final MenuActivity activity;

    public ProfileUpdateReceiver(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current user is read from the session store on each broadcast, so the rows show
        // whatever was stored last.
        MenuActivity.populateAccountRows(activity, SessionStore.getCurrentUser());
    }
}
