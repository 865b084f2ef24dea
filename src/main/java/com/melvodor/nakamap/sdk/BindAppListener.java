package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the connect-with-app row: offers to open or install the chat app.
 */
public final class BindAppListener implements View.OnClickListener {
    private final MenuActivity activity;

    public BindAppListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked row along with the activity that shows the dialog.
        MenuActivity.showChatAppDialog(activity, v);
    }
}
