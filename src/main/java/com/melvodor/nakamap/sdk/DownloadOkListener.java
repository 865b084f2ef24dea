package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvodor.libnakamap.components.CustomDialog;

/**
 * OK in the chat app download prompt: closes it and opens the app's store page.
 */
public final class DownloadOkListener implements View.OnClickListener {
    private final Activity activity;
    private final CustomDialog dialog;

    public DownloadOkListener(Activity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Builds a market: URI for the chat app's store page from its package name.
     */
    static Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppInstallChecker.CHAT_APP_PACKAGE));
    }

    @Override
    public void onClick(View v) {
        // The prompt closes first, so it is gone by the time the store page opens.
        dialog.dismiss();
        activity.startActivity(storeIntent());
    }
}
