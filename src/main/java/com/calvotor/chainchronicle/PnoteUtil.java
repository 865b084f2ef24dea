/*
 * Reads the counter address from the app's manifest metadata on the calling thread. It then posts
 * the message id and device id as a URL-encoded form from a new background thread, logging the
 * response code or any failure. The caller returns at once and never learns the outcome.
 */
package com.calvotor.chainchronicle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Tells the push-counter server that a pushed message was opened. The server's address is the
// manifest setting COUNTER_URL_KEY.
public class PnoteUtil {
    private static final String COUNTER_URL_KEY = "com.calvotor.chainchronicle.PUSH_COUNTER_URL";
    private static final String TAG = "PnoteUtil";

    public static void sendMessageCounter(Context context, final String mid, final String uuid) {
        final String address;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An absent key leaves address null; the exception that new URL then raises inside the
            // thread is only logged.
            address = info.metaData.getString(COUNTER_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, and the checked exception is rethrown
            // unchecked on the caller's thread.
            throw new RuntimeException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null uuid is sent as an empty value, so mid 7 with uuid null gives the
                    // body mid=7&uuid=. A null mid makes encode throw, and the catch below logs
                    // it.
                    String body = "mid=" + URLEncoder.encode(mid, "UTF-8")
                            + "&uuid=" + URLEncoder.encode(uuid == null ? "" : uuid, "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    Log.d(TAG, "sendMessageCounter: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "sendMessageCounter failed", e);
                }
            }
        }).start();
    }
}
