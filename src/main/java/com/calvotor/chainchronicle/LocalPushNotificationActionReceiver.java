/*
 * Rebuilds a notification from the extras of a scheduled broadcast intent and hands them to
 * GCMIntentService.pushNotification_sub. An absent int extra becomes 0 and an absent string extra
 * becomes null.
 */
package com.calvotor.chainchronicle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receives the alarm set by GCMIntentService.localPushNotification_delay and shows its notification.
public class LocalPushNotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra keys must match the ones written into the intent when it was scheduled; the
        // last argument is always null here.
        GCMIntentService.pushNotification_sub(context,
                intent.getIntExtra("EX_ID", 0),
                intent.getStringExtra("EX_TITLE"),
                intent.getStringExtra("EX_MSG"),
                intent.getIntExtra("EX_FLAGS", 0),
                intent.getIntExtra("EX_DEFAULTS", 0),
                intent.getIntExtra("EX_ICONL", 0),
                intent.getIntExtra("EX_ICON", 0),
                intent.getStringExtra("EX_WAV"),
                intent.getStringExtra("EX_TICKER"),
                null);
    }
}
