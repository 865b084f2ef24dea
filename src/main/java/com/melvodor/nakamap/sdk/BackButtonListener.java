package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;

/**
 * The action bar's back button: closes the screen it sits on.
 */
public final class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes only this screen, so the one below it in the back stack shows again.
        activity.finish();
    }
}
