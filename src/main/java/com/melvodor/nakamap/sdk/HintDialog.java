package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * A borderless dialog that shows a hint and closes by itself once its duration has passed.
 */
public final class HintDialog extends Dialog implements Runnable {
    private final Handler handler = new Handler();
    private int duration;

    public HintDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /** Milliseconds the hint stays on screen. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(this, duration);
    }

    @Override
    public void run() {
        dismiss();
    }
}
