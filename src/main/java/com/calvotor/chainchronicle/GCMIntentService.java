/*
 * Receives push messages on a background worker thread, turns ordinary data messages into
 * status-bar notifications, and offers static helpers to post, cancel, schedule and unschedule
 * notifications. onHandleIntent checks a stored push switch, filters by message type, picks a
 * rotating notification id from preferences, decides on sound, then hands everything to
 * pushNotification_sub and saves the id. Every path through onHandleIntent ends with
 * completeWakefulIntent. Scheduled notifications are alarms that later broadcast to
 * LocalPushNotificationActionReceiver with EX_ extras.
 */
package com.calvotor.chainchronicle;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import app.tables.AppContext;
import app.tables.AppInitializer;
import app.tables.ClassLoaderPatcher;

public class GCMIntentService extends IntentService {
    /**
     * Shared keys: PUSH_ENABLE_KEY is read from the playerprefs file, NOTIFY_ID_KEY from the
     * preferences file named after the package.
     */
    public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static String PUSH_ENABLE_KEY = "PushEnable";
    public static String NOTIFY_ID_KEY = "NOTIFY_ID";

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    public void onCreate() {
        Context ctx = getApplicationContext();
        // App-wide setup runs in this order before super.onCreate, so it is finished before any
        // intent reaches onHandleIntent.
        AppContext.init(ctx);
        ClassLoaderPatcher.installExtraDex(ctx);
        AppInitializer.initialize(ctx);
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        String pkg_name = getPackageName();
        SharedPreferences pref_gcm = getSharedPreferences(pkg_name + ".v2.playerprefs", Context.MODE_PRIVATE);
        // A missing key counts as enabled (default 1); only a stored 0 turns push off.
        boolean is_enabled = pref_gcm.getInt(PUSH_ENABLE_KEY, 1) != 0;
        if(!is_enabled) {
            // プッシュ無効の場合は無視
            GcmBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }
        // A separate preferences file, distinct from the playerprefs one above, holds the last
        // notification id.
        SharedPreferences pref_id = getSharedPreferences(pkg_name, Context.MODE_PRIVATE);

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // A message with no extras or an unrecognised type posts nothing but still falls through
        // to the wake-lock release below.
        if (extras != null && !extras.isEmpty() && messageType != null) { // has effect of unparcelling Bundle
            String message_body = null;
            String sound_name = null;
            boolean is_sound = false;
            String message_id = null;
            /*
             * Filter messages based on message type. Just ignore any message
             * types you're not interested in, or that you don't recognize.
             */
            switch (messageType){
                // No break here: send errors share the deleted-message branch and are ignored.
                case GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR:

                case GoogleCloudMessaging.MESSAGE_TYPE_DELETED:
                    break;

                case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
                    // If it's a regular GCM message, do some work.
                    // Post notification of received message.
                    message_body = extras.getString("alert");
                    sound_name = extras.getString("sound");
                    if(sound_name != null && !sound_name.equals("")){
                        is_sound = true;
                    }
                    else{
                        sound_name = null;
                    }
                    message_id = extras.getString("mid");

                    // 通知IDは1〜5を循環させる
                    int notify_cnt = pref_id.getInt(NOTIFY_ID_KEY, 0);
                    notify_cnt++;
                    // Cycles the id: stored 0 gives 1, stored 5 gives 6, which wraps to 1, so at
                    // most five notifications stay visible at once.
                    notify_cnt = notify_cnt > 5 ? 1 : notify_cnt;

                    Resources res = getResources();
                    int smallIcon = res.getIdentifier("ic_small", "raw", pkg_name);
                    int largeIcon = res.getIdentifier("app_icon", "drawable", pkg_name);
                    // アプリ起動中はサウンドを消す
                    Context ctx = getApplicationContext();
                    // Keeps every default bit except sound; it is passed as the defaults value, so
                    // the system sound stays off unless changed below.
                    int flag = ~Notification.DEFAULT_SOUND;
                    if (MainActivity.instance != null && MainActivity.instance.isActive()) {
                        is_sound = false;
                        sound_name = null;
                    }
                    if(is_sound) {
                        // 通知音がある場合
                        int sid = res.getIdentifier(sound_name, "raw", pkg_name);
                        // An unknown sound name (id 0) falls back to DEFAULT_ALL with no custom
                        // sound, so the default tone plays instead of silence.
                        if (sid == 0) {
                            flag = Notification.DEFAULT_ALL;
                            sound_name = null;
                        }
                    }
                    // Flag and defaults are passed in that order: FLAG_AUTO_CANCEL becomes
                    // notification.flags, the computed flag becomes notification.defaults.
                    pushNotification_sub(ctx, notify_cnt, "チェインクロニクル", message_body, Notification.FLAG_AUTO_CANCEL, flag, largeIcon, smallIcon, sound_name, "新規メッセージがあります", message_id);
                    SharedPreferences.Editor editor = pref_id.edit();
                    editor.putInt(NOTIFY_ID_KEY, notify_cnt);
                    // The id is stored only after posting, so the next message advances from this
                    // one.
                    editor.commit();
                    break;

                default:
                    break;
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Returns 1 when no NotificationManager is available and 0 after posting; calling again with
     * the same id replaces the shown notification.
     */
    public static int pushNotification_sub(Context ctx, int id , String title, String msg, int flag, int def, int largeIcon, int smallIcon, String sound, String ticker, String message_id ){
        Resources res = ctx.getResources();
        Intent intent = new Intent(ctx, MainActivity.class);
        // True when MainActivity.instance is null at posting time.
        intent.putExtra("notification", (MainActivity.instance == null) );
        // 通知タップ時に通知用の情報を渡す(キーはmidのみ)
        if(message_id != null) {
            intent.putExtra("mid", message_id);
        }
        // Using id as the request code gives each notification slot its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras of a reused slot.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(contentIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker);
        Bitmap icon = BitmapFactory.decodeResource(res, largeIcon);
        if(icon != null)
            builder.setLargeIcon(icon);
        if(sound != null) {
            // 通知音がある場合
            int sid = res.getIdentifier(sound, "raw", "com.calvotor.chainchronicle");
            if (sid != 0) {
                builder.setSound(Uri.parse("android.resource://" + "com.calvotor.chainchronicle" + "/raw/" + sound));
            }
        }
        Notification notification = builder.build();
        // Set after build(), so these overwrite any flags or defaults the builder produced.
        notification.flags = flag;
        notification.defaults = def;

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if( nm == null)
            return 1;
        nm.notify(id, notification);
        return 0;
    }

    /**
     * Same return convention as pushNotification_sub: 1 without a manager, otherwise 0.
     */
    public static int cancelPushNotification(Context ctx, int id){

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if( nm == null)
            return 1;
        nm.cancel(id);
        return 0;
    }

    /**
     * broadcastMilis is a wall-clock time (RTC_WAKEUP wakes the device). The action "Chronicle" +
     * id plus request code id make each id a separate alarm, so scheduling the same id again
     * replaces the earlier one.
     */
    public static int localPushNotification_delay(Context ctx, int id , String title, String msg, int flag, int def, int largeIcon, int smallIcon, String sound, String ticker, long broadcastMilis) {
        Intent intent = new Intent(ctx, LocalPushNotificationActionReceiver.class);
        intent.setAction("Chronicle" + id);
        intent.putExtra("EX_ID", id);
        intent.putExtra("EX_TITLE", title);
        intent.putExtra("EX_MSG", msg);
        intent.putExtra("EX_FLAGS", flag);
        intent.putExtra("EX_DEFAULTS", def);
        intent.putExtra("EX_ICON", smallIcon);
        intent.putExtra("EX_ICONL", largeIcon);
        intent.putExtra("EX_WAV", sound);
        intent.putExtra("EX_TICKER", ticker);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, broadcastMilis, pendingIntent);

        // Always 0; there is no failure path here.
        return 0;
    }


    public static int localPushNotification_cancel(Context ctx, int id) {
        // Rebuilt with the same component, action and request code but no extras, since extras are
        // ignored when matching an existing PendingIntent; this is enough for cancel to find the
        // alarm scheduled for this id.
        Intent intent = new Intent(ctx, LocalPushNotificationActionReceiver.class);
        intent.setAction("Chronicle" + id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);

        return 0;
    }
}
