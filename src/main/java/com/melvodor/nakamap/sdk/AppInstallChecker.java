package com.melvodor.nakamap.sdk;

import android.content.pm.PackageManager;

/**
 * Tells whether the standalone chat app is installed on the device.
 */
public final class AppInstallChecker {

    static final String CHAT_APP_PACKAGE = "com.melvodor.nakamap";

    private AppInstallChecker() {
    }

    public static boolean isInstalled(PackageManager pm) {
        try {
            // Flags 0 only ask whether the package exists; no extra package details are needed.
            pm.getPackageInfo(CHAT_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
