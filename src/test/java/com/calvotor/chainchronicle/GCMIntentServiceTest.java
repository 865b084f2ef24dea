/*
 * Tests GCMIntentService's push and local notifications under Robolectric. Each push goes through
 * the ordered broadcast that GcmBroadcastReceiver handles, and then the service's onHandleIntent
 * runs on the intent the receiver started. Notifications are read back from the shadow
 * NotificationManager by id. Those ids rotate through a counter kept in the package's
 * SharedPreferences. MainActivity.instance is static and changes the sound choice, so it is
 * cleared before and after each test.
 */
package com.calvotor.chainchronicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private static final String PKG = "com.calvotor.chainchronicle";
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        MainActivity.instance = null;
    }

    private static Intent push(String alert, String sound, String mid) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("alert", alert).putExtra("sound", sound).putExtra("mid", mid);
    }

    // A push arrives as the system delivers it: broadcast to GcmBroadcastReceiver, which starts
    // GCMIntentService wakefully; the service then handles the intent it was started with.
    private void deliver(Intent pushed) {
        // Idling the main looper after the broadcast runs the receiver, which queues the service
        // start read below.
        app.sendOrderedBroadcast(pushed, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        // The service is built from the started intent and its handler is called directly with
        // that same intent.
        Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
    }

    /**
     * Returns the extra as a String, or null if the notification lacks it.
     */
    private static String text(Notification n, String key) {
        CharSequence value = n.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    @Test
    public void pushedMessageBecomesNotificationThatOpensMainActivity() {
        deliver(push("Quest ready", "pushsound00", "m-7"));

        // The first push gets id 1, and 1 is stored as the last id used.
        Notification n = notifications.getNotification(1);
        assertEquals("チェインクロニクル", text(n, Notification.EXTRA_TITLE));
        assertEquals("Quest ready", text(n, Notification.EXTRA_TEXT));
        assertEquals("新規メッセージがあります", n.tickerText.toString());
        // A sound name that exists as a raw resource becomes an android.resource URI, and the
        // default-sound bit is cleared from defaults.
        assertEquals(Uri.parse("android.resource://" + PKG + "/raw/pushsound00"), n.sound);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
        assertEquals(~Notification.DEFAULT_SOUND, n.defaults);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent marks the launch as coming from a notification and carries the push's
        // mid.
        assertTrue(tap.getBooleanExtra("notification", false));
        assertEquals("m-7", tap.getStringExtra("mid"));
        assertEquals(1, app.getSharedPreferences(PKG, 0).getInt(GCMIntentService.NOTIFY_ID_KEY, 0));
    }

    @Test
    public void notificationIdsCycleOneToFive() {
        // Six pushes use ids 1 to 5 and then 1 again. The sixth replaces the first, leaving five
        // notifications and the counter at 1.
        for (int i = 1; i <= 6; i++) {
            deliver(push("message " + i, null, "m" + i));
        }
        assertEquals(5, notifications.size());
        assertEquals("message 6", text(notifications.getNotification(1), Notification.EXTRA_TEXT));
        assertEquals("message 5", text(notifications.getNotification(5), Notification.EXTRA_TEXT));
        assertEquals("m6", shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent().getStringExtra("mid"));
        assertEquals("m5", shadowOf(notifications.getNotification(5).contentIntent).getSavedIntent().getStringExtra("mid"));
        assertEquals(1, app.getSharedPreferences(PKG, 0).getInt(GCMIntentService.NOTIFY_ID_KEY, 0));
    }

    @Test
    public void soundFollowsActivityStateAndResource() throws Exception {
        // An unknown sound name falls back to DEFAULT_ALL, which includes the default sound. The
        // empty name at id 2 gets no sound and no default sound.
        deliver(push("unknown sound", "nosuchsound", null));
        Notification n = notifications.getNotification(1);
        assertNull(n.sound);
        assertEquals(Notification.DEFAULT_ALL, n.defaults);

        deliver(push("empty sound", "", null));
        n = notifications.getNotification(2);
        assertNull(n.sound);
        assertEquals(~Notification.DEFAULT_SOUND, n.defaults);

        MainActivity activity = MainActivityTest.launch();
        MainActivity.instance = activity;
        // instance and active are set only behind hidden-name calls (onCreate, onResume).
        Field active = MainActivity.class.getDeclaredField("active");
        active.setAccessible(true);
        active.setBoolean(activity, true);
        // With the activity active, a push plays no sound even with a valid name, and its tap
        // intent's notification flag is false.
        deliver(push("while playing", "pushsound00", null));
        n = notifications.getNotification(3);
        assertNull(n.sound);
        assertEquals(~Notification.DEFAULT_SOUND, n.defaults);
        assertFalse(shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("notification", true));
    }

    @Test
    public void nothingShownWhenDisabledOrNotAMessage() {
        // deleted_messages and send_error messages are not shown. A push-enable value of 0 in the
        // player prefs file suppresses ordinary messages too.
        deliver(push("deleted", null, null).putExtra("message_type", "deleted_messages"));
        deliver(push("error", null, null).putExtra("message_type", "send_error"));
        app.getSharedPreferences(PKG + ".v2.playerprefs", 0).edit().putInt(GCMIntentService.PUSH_ENABLE_KEY, 0).commit();
        deliver(push("disabled", null, null));
        assertEquals(0, notifications.size());
    }

    @Test
    public void localPushIsScheduledShownAndCancelled() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        long at = System.currentTimeMillis() + 60000;
        // Scheduling returns 0 and sets an RTC_WAKEUP alarm at exactly the given time.
        assertEquals(0, GCMIntentService.localPushNotification_delay(app, 3, "Stamina", "full", 16, -2,
                R.drawable.app_icon, R.raw.ic_small, "pushsound00", "ticker", at));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        // Firing the alarm and idling delivers it. The notification uses the id passed in (3), and
        // its flags equal the 16 passed, which is FLAG_AUTO_CANCEL.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = notifications.getNotification(3);
        assertEquals("Stamina", text(n, Notification.EXTRA_TITLE));
        assertEquals("full", text(n, Notification.EXTRA_TEXT));
        assertEquals(Uri.parse("android.resource://" + PKG + "/raw/pushsound00"), n.sound);
        assertEquals(16, n.flags);

        // Scheduling again and then cancelling both the notification and the alarm leaves neither
        // behind.
        GCMIntentService.localPushNotification_delay(app, 3, "Stamina", "full", 16, -2, 0, 0, null, null, at);
        assertEquals(0, GCMIntentService.cancelPushNotification(app, 3));
        assertEquals(0, GCMIntentService.localPushNotification_cancel(app, 3));
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, notifications.size());
    }

    @Test
    public void helpersReturnOneWithoutNotificationService() {
        // This context returns null for the notification service, and both helpers then return 1
        // and show nothing.
        Context noService = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.NOTIFICATION_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        assertEquals(1, GCMIntentService.pushNotification_sub(noService, 1, "t", "m", 16, 0, 0, 0, null, null, null));
        assertEquals(1, GCMIntentService.cancelPushNotification(noService, 1));
        assertEquals(0, notifications.size());
    }
}
