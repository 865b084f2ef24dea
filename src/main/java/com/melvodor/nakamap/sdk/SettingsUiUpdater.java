package com.melvodor.nakamap.sdk;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Sets the settings menu's toggles from the account settings the server returned.
 */
public final class SettingsUiUpdater implements Runnable {
    private final MenuActivity.AccountLoadCallback callback;
    private final SettingsModel.AccountSettings settings;

    public SettingsUiUpdater(MenuActivity.AccountLoadCallback callback, SettingsModel.AccountSettings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Toggle views may only be changed on the UI thread, so this is posted there from the load
        // callback.
        callback.activity.applySettings(settings);
    }
}
