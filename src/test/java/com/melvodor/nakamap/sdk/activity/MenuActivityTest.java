/*
 * Drives the settings menu screen against a local test server, signed in as a user who has a
 * description. Each test opens the menu and waits for its server settings to load. It then reads
 * or taps the menu's ListRow views, which the helpers find by resource name, and checks row text,
 * checkbox states, the dialogs shown and the activities started. The server's users, blocked lists
 * and settings are set before opening the menu, or changed during a test, to check how the menu
 * follows them. Answers arrive on other threads, so checks wait by sleeping and idling the main
 * looper, or through SdkTestSupport.await.
 */
package com.melvodor.nakamap.sdk.activity;

import static com.melvodor.nakamap.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.nakamap.sdk.FriendshipSettings;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.server.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        // The server creates the user, and that user's JSON from toJson(true) becomes the
        // session's current user, so client and server share the same uid and token.
        alice = server.addUser("alice");
        alice.description = "likes dragons";
        SessionStore.setCurrentUser(new UserInfo(alice.toJson(true)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ListRow row(MenuActivity activity, String id) {
        // Rows are looked up by their resource name at run time through ResourceIds, so the tests
        // follow the layout's id names.
        return (ListRow) activity.findViewById(ResourceIds.getId("id", id));
    }

    private static void tap(MenuActivity activity, String id) {
        // Clicks are performed on the row's nakamap_list_row_area child, which the tests treat as
        // the row's tap target.
        row(activity, id).findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).performClick();
    }

    private static CustomCheckbox box(MenuActivity activity, String id) {
        // Component 2 of a toggle row is its CustomCheckbox; component 1 holds the text lines that
        // line reads.
        return (CustomCheckbox) row(activity, id).getComponent(2);
    }

    private static String line(ListRow row, int line) {
        return ((TextView) row.getComponent(1).findViewById(ResourceIds.getId("id", "nakamap_line_" + line))).getText().toString();
    }

    private Intent next() {
        // Each call takes the next started activity intent off the application's queue, or null
        // when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The menu as the group list's overflow menu opens it, once the server's settings are shown. */
    private MenuActivity open() throws Exception {
        // setup runs the activity through create, start and resume. The 200 ms sleep then gives
        // the server's settings answer time to arrive before the main looper runs its callbacks.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void post(String path, String on) throws Exception {
        // the server's side of a setting, changed the way the client changes it
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new JSONObject().put("token", alice.token).put("on", on).toString().getBytes("UTF-8"));
        // Only a 200 answer counts; anything else fails the test at once.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void accountRowShowsUserAndOpensProfile() throws Exception {
        MenuActivity activity = open();
        ListRow account = row(activity, "nakamap_setting_general_account");
        assertEquals("alice", line(account, 0));
        assertEquals("likes dragons", line(account, 1));
        tap(activity, "nakamap_setting_general_account");
        Intent profile = next();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(alice.uid, profile.getStringExtra("EXTRA_USER_UID"));
        // This extra tells the profile screen that it was opened from the menu.
        assertTrue(profile.getBooleanExtra("EXTRA_FROM_MENU", false));
    }

    @Test
    public void serverSettingsSetTheToggles() throws Exception {
        // Both settings are turned off on the server before the menu opens, so the menu has to
        // read them from the server rather than show defaults.
        post("/settings/search", "0");
        post("/settings/news_info", "0");
        final MenuActivity activity = open();
        // The search box going unchecked shows that the settings answer has been applied; the
        // other boxes are then read directly.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !box(activity, "nakamap_setting_general_searchable").isChecked();
            }
        });
        // Friends information was not changed on the server, so it stays checked.
        assertTrue(box(activity, "nakamap_setting_general_recive_friends_information").isChecked());
        assertFalse(box(activity, "nakamap_setting_general_recive_news_information").isChecked());
        // The search setting is also kept in the session under GLOBAL_SEGGINGS and SEARCH_ENABLED.
        assertEquals(Boolean.FALSE, SessionStore.getValue("GLOBAL_SEGGINGS", "SEARCH_ENABLED", null));
    }

    @Test
    public void togglesFlipOnlyWhenTheServerAgrees() throws Exception {
        final MenuActivity activity = open();
        String[] rows = {"nakamap_setting_general_searchable", "nakamap_setting_general_recive_friends_information",
                "nakamap_setting_general_recive_news_information"};
        // Each toggle starts checked and flips only once the server answers, so the test waits on
        // each box in turn instead of checking right after the tap.
        for (final String id : rows) {
            assertTrue(box(activity, id).isChecked());
            tap(activity, id);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return !box(activity, id).isChecked();
                }
            });
        }
        // The friends and news settings are also kept per user in FriendshipSettings.
        assertFalse(FriendshipSettings.isFriendsInfoEnabled(alice.uid));
        assertFalse(FriendshipSettings.isNewsInfoEnabled(alice.uid));
        // the server now has all three off: a fresh menu shows that
        final MenuActivity again = open();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !box(again, "nakamap_setting_general_searchable").isChecked();
            }
        });
        assertFalse(box(again, "nakamap_setting_general_recive_news_information").isChecked());

        // an error (the server no longer knows the session) leaves the boxes as they were
        server.users.remove(alice.uid);
        for (String id : rows) {
            tap(activity, id);
        }
        // Nothing becomes true to wait on, so a fixed sleep and one looper pass give any answers
        // time to arrive before the boxes are read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (String id : rows) {
            // Every box is still unchecked, so a failed request leaves its box unchanged.
            assertFalse(box(activity, id).isChecked());
        }
        assertFalse(FriendshipSettings.isFriendsInfoEnabled(alice.uid));
    }

    @Test
    public void blockListShowsBlockedUsers() throws Exception {
        SdkServer.User bob = server.addUser("bob");
        // Blocking is set up on the server side only; the menu fetches the list when the row is
        // tapped.
        alice.blocked.add(bob.uid);
        MenuActivity activity = open();
        tap(activity, "nakamap_setting_general_block_user_list");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The block-list dialog appears only after the server answers, so the test waits
                // until the latest dialog is a CustomDialog.
                return ShadowDialog.getLatestDialog() instanceof com.melvodor.libnakamap.components.CustomDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) ((android.view.ViewGroup) dialog.findViewById(
                ResourceIds.getId("id", "nakamap_custom_dialog_root"))).getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());
        ListRow bobRow = (ListRow) list.getAdapter().getView(0, null, list);
        assertEquals("bob", line(bobRow, 0));
        // A blocked user's row shows its checkbox as checked.
        assertTrue(((CustomCheckbox) bobRow.getComponent(2)).isChecked());
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_blocking")),
                ((TextView) dialog.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_title"))).getText().toString());
    }

    @Test
    public void pagesMailAndChatAppDialog() throws Exception {
        MenuActivity activity = open();
        // Each page row must start a VIEW intent whose data is exactly the paired address.
        String[][] pages = {{"nakamap_menu_about", "https://www.chatapp.example/"},
            {"nakamap_menu_terms_of_use", "https://www.chatapp.example/terms"},
            {"nakamap_menu_faq", "https://www.chatapp.example/faq"},
            {"nakamap_menu_acknowledgement", "https://www.chatapp.example/acknowledgements"},
            {"nakamap_menu_blog", "https://blog.chatapp.example/"}};
        for (String[] page : pages) {
            tap(activity, page[0]);
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page[1], intent.getDataString());
        }
        // The invite-friends row is hidden.
        assertEquals(View.GONE, row(activity, "nakamap_menu_invite_friends").getVisibility());

        tap(activity, "nakamap_menu_contact_us");
        Intent mail = next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must contain the platform name, the user's uid and the SDK version text.
        // It is checked by substring, so the rest of the text can vary.
        assertTrue(body, body.contains("Android ") && body.contains(alice.uid) && body.contains("SDK2.20"));

        // not installed: Download opens the store page
        tap(activity, "nakamap_menu_bind");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = (Button) dialog.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_positive_button"));
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_download")), ok.getText().toString());
        ok.performClick();
        // Pressing the button dismisses the dialog as well as starting the store intent.
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.melvodor.nakamap", next().getDataString());
        // installed: OK opens the chat app
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.melvodor.nakamap";
        // Installing a package with that name through the shadow package manager is enough for the
        // menu to treat the chat app as present.
        shadowOf(app.getPackageManager()).installPackage(chatApp);
        tap(activity, "nakamap_menu_bind");
        ok = (Button) ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_positive_button"));
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_ok")), ok.getText().toString());
        ok.performClick();
        // Once the app is installed, the button starts an intent aimed at that package instead of
        // the store.
        assertEquals("com.melvodor.nakamap", next().getPackage());
    }

    @Test
    public void accountRowRefreshesOnProfileUpdate() throws Exception {
        MenuActivity activity = open();
        UserInfo.Builder renamed = new UserInfo.Builder(SessionStore.getCurrentUser());
        renamed.name = "alicia";
        SessionStore.saveUser(renamed.build());
        // The menu refreshes its account row on a local profile_updated broadcast, reading the
        // renamed user saved just before. The fresh LocalBroadcastManager from SdkTestSupport
        // keeps screens from earlier tests from receiving it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("profile_updated"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alicia", line(row(activity, "nakamap_setting_general_account"), 0));
    }
}
