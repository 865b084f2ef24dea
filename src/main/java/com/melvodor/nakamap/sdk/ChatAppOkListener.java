/*
 * Closes the dialog first, then starts either the chat app's launcher activity or the store
 * intent, depending on the installed flag fixed at construction.
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * The positive button of the chat app dialog: opens the chat app when it is installed, otherwise
 * its store page.
 */
public final class ChatAppOkListener implements View.OnClickListener {
    private final MenuActivity activity;
    private final CustomDialog dialog;
    /**
     * Taken when the dialog is built, so it is not rechecked at click time.
     */
    private final boolean installed;

    public ChatAppOkListener(MenuActivity activity, CustomDialog dialog, boolean installed) {
        this.activity = activity;
        this.dialog = dialog;
        this.installed = installed;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (installed) {
            // A launcher MAIN intent limited to the package starts the app's entry activity
            // without naming it.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(AppInstallChecker.CHAT_APP_PACKAGE);
            MenuActivity.startActivitySafely(activity, intent);
        } else {
            MenuActivity.startActivitySafely(activity, DownloadOkListener.storeIntent());
        }
    }
}
