/*
 * Checks the SDK's core helpers against a local HTTP server that is started fresh for each test.
 * The helpers covered are ApiClient requests and their callbacks, the SessionStore user and typed
 * values, per-user group storage in LocalPrefs, Navigator's path-to-screen mapping and ResourceIds
 * lookups. setUp starts the server through SdkTestSupport, which also resets the
 * LocalBroadcastManager and sets the SDK up against that server; tearDown stops it. Server answers
 * arrive on other threads, so tests read them from a blocking queue or run the main looper before
 * asserting on UI state.
 */
package com.melvodor.nakamap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calvotor.chainchronicle.R;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.server.SdkServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * Started in setUp and stopped in tearDown; the first test also stops it partway through so
     * that a request gets a failed connection.
     */
    private SdkServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Records what ApiClient answers.
    static final class Recorder extends ApiClient.ApiCallback {
        /**
         * Filled from whichever thread delivers the answer and drained by the test with a timed
         * poll, so a missing answer gives null instead of hanging the test.
         */
        final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

        Recorder(Activity activity) {
            super(activity);
        }

        @Override
        public void onResponse(Object response) {
            super.onResponse(response);
            answers.add(response);
        }

        @Override
        public void onError(int code, String message) {
            super.onError(code, message);
            // For a 403 with the text "not allowed", this queues "403 not allowed", the exact
            // string the test compares against.
            answers.add(code + " " + message);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            answers.add(throwable);
        }
    }

    @Test
    public void requestsAnswerTypedRepliesErrorsAndFailedConnections() throws Exception {
        final Map<String, String> seen = new HashMap<String, String>();
        // The handler records the token it was sent, throws a 403 Failure when the token is "bad",
        // and otherwise answers with only two of the flags.
        server.register("/settings/account", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure, JSONException {
                seen.put("token", r.string("token"));
                if ("bad".equals(r.string("token"))) {
                    throw new SdkServer.Failure(403, "not allowed");
                }
                return new JSONObject().put("search_enabled", true).put("news_info_enabled", true);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        Recorder callback = new Recorder(activity);
        callback.setProgress(progress);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "t1");
        ApiClient.getAccountSettings(params, callback);
        // Blocks for up to five seconds; the cast shows that ApiClient turns the JSON reply into
        // SettingsModel.AccountSettings.
        SettingsModel.AccountSettings settings = (SettingsModel.AccountSettings) callback.answers.poll(5, TimeUnit.SECONDS);
        assertEquals("t1", seen.get("token"));
        // friendsInfoEnabled is false because the reply leaves that key out, so a missing key
        // reads as false.
        assertTrue(settings.searchEnabled && settings.newsInfoEnabled && !settings.friendsInfoEnabled);
        // Running the queued main-thread work lets the callback close the progress dialog before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        params.put("token", "bad");
        ApiClient.getAccountSettings(params, callback);
        assertEquals("403 not allowed", callback.answers.poll(5, TimeUnit.SECONDS));
        // With the server stopped the connection fails, and the failure arrives through
        // onError(Throwable) as an Exception.
        server.stop();
        ApiClient.getAccountSettings(params, callback);
        assertTrue(callback.answers.poll(5, TimeUnit.SECONDS) instanceof Exception);
    }

    @Test
    public void sessionKeepsTheUserAndTypedValuesWithDefaults() throws Exception {
        // No user is set yet in a fresh application.
        assertNull(SessionStore.getCurrentUser());
        UserInfo alice = new UserInfo(new JSONObject().put("uid", "u1").put("token", "t1").put("name", "Alice"));
        SessionStore.setCurrentUser(alice);
        // Edits go through a Builder copied from the stored user. Saving it under the same uid
        // also changes what getCurrentUser returns, and fields that were not edited, such as the
        // token, are kept.
        UserInfo.Builder edit = new UserInfo.Builder(SessionStore.getUser("u1"));
        edit.description = "hi";
        SessionStore.saveUser(edit.build());
        assertEquals("hi", SessionStore.getCurrentUser().description);
        assertEquals("t1", SessionStore.getCurrentUser().token);
        // A user built without coordinates has lat as NaN, not 0.
        assertTrue(Float.isNaN(alice.lat));

        // get returns the given default until a value is put under that key.
        assertEquals(Boolean.FALSE, SessionStore.get("hasAcceptedTermsOfUse", Boolean.FALSE));
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.TRUE);
        assertEquals(Boolean.TRUE, SessionStore.get("hasAcceptedTermsOfUse", Boolean.FALSE));
    }

    @Test
    public void groupsAreKeptPerUserFoundByUidOrGidAndDeleted() throws Exception {
        // The detail carries both a uid and a gid. Once saved for one user name, it can be read
        // back by gid as a detail and by uid as a UserGroupValue.
        GroupDetailValue group = new GroupDetailValue(new JSONObject().put("uid", "u9").put("gid", "g9")
                .put("name", "Guild").put("is_public", true).put("join_status", "joined")
                .put("permission", new JSONObject().put("part", true)));
        LocalPrefs.saveGroupDetail(group, "alice");
        assertEquals("Guild", LocalPrefs.getGroupDetail("g9", "alice").getName());
        UserGroupValue mine = LocalPrefs.getGroup("u9", "alice");
        // The permission object sets only part, so canDelete reads false.
        assertTrue(mine.isPublic && mine.permission.canPart && !mine.permission.canDelete);
        // Storage is per user: the same uid saved for one user name is not found under another.
        assertNull(LocalPrefs.getGroup("u9", "bob"));

        // An unsaved list comes back empty rather than null, which lets a Builder start from it.
        assertTrue(LocalPrefs.getGroupList("public", "alice").groups.isEmpty());
        GroupListValue.Builder list = new GroupListValue.Builder(LocalPrefs.getGroupList("public", "alice"));
        list.groups.add(group);
        LocalPrefs.saveGroupList(list.build(), "alice");
        assertEquals("u9", LocalPrefs.getGroupList("public", "alice").groups.get(0).getUid());
        // Lists are kept per kind, so adding to the public list leaves the private one empty.
        assertTrue(LocalPrefs.getGroupList("private", "alice").groups.isEmpty());

        // Deleting by uid removes both the UserGroupValue and the detail that was found by gid.
        LocalPrefs.deleteGroup("u9", "alice");
        assertNull(LocalPrefs.getGroupDetail("g9", "alice"));
        assertNull(LocalPrefs.getGroup("u9", "alice"));

        // getTemporary returns the default for a key never put. Keys are scoped by the first
        // argument, so a value under PROFILE is absent under CHAT_GROUP_INFO.
        assertEquals(-1, LocalPrefs.getTemporary("PROFILE", "PICTURE_TYPE", -1));
        LocalPrefs.putTemporary("PROFILE", "PICTURE_TYPE", Integer.valueOf(1));
        assertEquals(1, LocalPrefs.getTemporary("PROFILE", "PICTURE_TYPE", -1));
        assertNull(LocalPrefs.getTemporary("CHAT_GROUP_INFO", "PICTURE_TYPE", null));
    }

    @Test
    public void navigatorOpensTheScreenItsPathNamesAndResourcesResolveByName() {
        // Navigator picks the screen from the path entry and passes the other extras, such as the
        // user uid, on to that screen.
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_USER_UID", "u1");
        Navigator.open(args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.melvodor.libnakamap.activity.profile.ProfileActivity", intent.getComponent().getClassName());
        assertEquals("u1", intent.getStringExtra("EXTRA_USER_UID"));
        args.putString("path", "/elsewhere");
        // A path with no matching screen starts nothing.
        Navigator.open(args);
        assertNull(shadowOf(app).getNextStartedActivity());

        // getId looks a resource up by type and name and returns 0 for a name that does not exist.
        assertEquals(R.string.app_name, ResourceIds.getId("string", "app_name"));
        assertEquals(0, ResourceIds.getId("string", "no_such_name"));
    }
}
