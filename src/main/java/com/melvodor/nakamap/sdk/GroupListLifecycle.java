package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * While the group list is up, watches the session for another account being signed in and then
 * sends the account-change broadcast the group list reloads on.
 */
public final class GroupListLifecycle extends LifecycleHelper implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final GroupListActivity screen;

    public GroupListLifecycle(Context context, GroupListActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected final void onStart() {
        // Listens only between start and stop, so an account switch while stopped sends nothing.
        SessionStore.prefs().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected final void onStop() {
        SessionStore.prefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only a change of the current-user key counts, and every other session key is ignored.
        // The broadcast is local to this app.
        if (SessionStore.CURRENT_USER.equals(key)) {
            LocalBroadcastManager.getInstance(screen)
                    .sendBroadcast(new Intent("com.melvodor.libnakamap.activity.group.ON_ACCOUNT_CHANGE"));
        }
    }
}
