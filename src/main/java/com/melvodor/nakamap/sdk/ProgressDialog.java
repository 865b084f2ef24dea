package com.melvodor.nakamap.sdk;

import android.content.Context;

/**
 * The SDK's "loading" dialog shown while a request runs; ApiClient.ApiCallback closes it when the
 * request ends.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        // Not cancellable: back presses and outside taps do not close it; only the request's end
        // does.
        setCancelable(false);
    }
}
