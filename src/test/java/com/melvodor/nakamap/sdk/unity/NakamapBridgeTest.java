/*
 * Calls the static NakamapBridge entry points the way Unity does, then checks both the local test
 * server's state and the messages sent back to Unity. Each call names a game object ("Obj"), a
 * method and a request id. The bridge answers asynchronously with a UnityPlayer message whose JSON
 * text ends with that id, so the received helper polls UnityPlayer.sentMessages while idling the
 * main looper. Most tests first sign up through the bridge, which makes a current user for later
 * calls to act as, and then create further server users that are referred to by external id. The
 * screen checks poll for started activities in the same way.
 */
package com.melvodor.nakamap.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.calvotor.chainchronicle.MainActivity;
import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.server.SdkServer;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NakamapBridgeTest {
    private SdkServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        // sentMessages is static and outlives a test, so it is cleared first; otherwise a reply
        // from a previous test with the same id could match.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Waits for the message Unity's "Obj" gets on method, whose text ends as given.
    static String received(String method, String ending) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, before failing with every message seen so
        // far.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The list is read while holding its lock, since messages may be added from other
            // threads while it is scanned.
            synchronized (UnityPlayer.sentMessages) {
                for (UnityPlayer.Message m : UnityPlayer.sentMessages) {
                    // Matching on the ending lets a reply be found by its id, which comes last in
                    // the JSON text.
                    if ("Obj".equals(m.object) && method.equals(m.method) && m.message.endsWith(ending)) {
                        return m.message;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("Unity got no " + method + " ..." + ending + " in " + UnityPlayer.sentMessages);
    }

    static String reply(String id) throws Exception {
        // For id "1" the text must end with "id" : "1"}. A reply for "11" or "10" has a different
        // character before the closing quote, so it does not match.
        return received("OnReply", "\"id\" : \"" + id + "\"}");
    }

    static void assertOk(String id) throws Exception {
        // A success reply has status_code "0" and a result with success "1". The whole text is
        // compared, spacing included.
        assertEquals("{\"status_code\" : \"0\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"" + id + "\"}", reply(id));
    }

    private SdkServer.User signUp(String externalId) throws Exception {
        // Signing up makes the new user current; the server user is then looked up by the external
        // id it was given.
        NakamapBridge.NakamapSignupWithEncryptedExternalId("Obj", "OnReply", "s", "Alice", externalId, "key");
        assertOk("s");
        return server.userByExternalId(externalId);
    }

    private SdkServer.User other(String name) {
        SdkServer.User user = server.addUser(name);
        // Users made directly on the server get the external id "ext-" plus the name, the form the
        // bridge calls use to refer to them.
        user.externalId = "ext-" + name;
        return user;
    }

    @Test
    public void signupMakesTheUserReadyAndTheExternalIdCanChange() throws Exception {
        // The bridge reports 0 before any user exists and 1 once a signup has succeeded.
        assertEquals(0, NakamapBridge.NakamapIsReady());
        NakamapBridge.NakamapSignupWithBaseName("Obj", "OnReply", "1", "Bob");
        assertOk("1");
        assertEquals(1, NakamapBridge.NakamapIsReady());
        assertEquals("Bob", SessionStore.getCurrentUser().name);
        // The name is checked both in the session and on the server, under the session's uid.
        assertEquals("Bob", server.users.get(SessionStore.getCurrentUser().uid).name);

        // A second signup replaces the current user.
        SdkServer.User alice = signUp("ext-alice");
        assertEquals(alice.uid, SessionStore.getCurrentUser().uid);
        NakamapBridge.NakamapUpdateEncryptedExternalId("Obj", "OnReply", "2", "ext-alice2", "enc");
        assertOk("2");
        assertEquals("ext-alice2", alice.externalId);
    }

    @Test
    public void groupsAreMadeChangedJoinedAndLeft() throws Exception {
        SdkServer.User alice = signUp("ext-alice");
        SdkServer.User carol = other("carol");
        SdkServer.User dave = other("dave");

        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "1", "g1", "Guild");
        assertOk("1");
        NakamapBridge.NakamapUpdateGroupWithExternalId("Obj", "OnReply", "2", "g1", "Guild 2", "http://img/1");
        assertOk("2");
        SdkServer.Group g1 = server.group("g1");
        assertEquals("Guild 2", g1.name);
        assertEquals("http://img/1", g1.icon);
        // The creator becomes the group's leader.
        assertEquals(alice.uid, g1.leader);

        // Members are given as a comma-separated list of external ids; the server group holds them
        // plus the signed-in user.
        NakamapBridge.NakamapMakeGroupWithName("Obj", "OnReply", "3", "Party", "ext-carol,ext-dave");
        assertOk("3");
        boolean made = false;
        // The new group's id is unknown to the test, so every server group is scanned for one with
        // this name and exactly these members.
        for (SdkServer.Group g : server.groups.values()) {
            made |= "Party".equals(g.name) && g.members.equals(new HashSet<String>(Arrays.asList(alice.uid, carol.uid, dave.uid)));
        }
        assertTrue(made);

        NakamapBridge.NakamapJoinGroupWithExternalId("Obj", "OnReply", "4", "ext-carol", "g1");
        assertOk("4");
        NakamapBridge.NakamapAddGroupMembersWithExternalIds("Obj", "OnReply", "5", "ext-dave", "g1");
        assertOk("5");
        // Joining one user and adding another leaves three members, the creator among them.
        assertEquals(new HashSet<String>(Arrays.asList(alice.uid, carol.uid, dave.uid)), g1.members);
        NakamapBridge.NakamapKickUserWithExternalId("Obj", "OnReply", "6", "ext-carol", "g1");
        assertOk("6");
        assertFalse(g1.members.contains(carol.uid));
        NakamapBridge.NakamapChangeLeaderWithExternalId("Obj", "OnReply", "7", "ext-dave", "g1");
        assertOk("7");
        assertEquals(dave.uid, g1.leader);
        NakamapBridge.NakamapPartGroupWithExternalId("Obj", "OnReply", "8", "g1");
        assertOk("8");
        // The creator leaves after handing leadership on, so only the new leader remains.
        assertEquals(new HashSet<String>(Arrays.asList(dave.uid)), g1.members);

        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "9", "g2", "Other");
        assertOk("9");
        NakamapBridge.NakamapDeleteGroupWithExternalId("Obj", "OnReply", "10", "g2");
        assertOk("10");
        // g2 was deleted, so only g1 and the group made by name remain, two in all.
        assertEquals(2, server.groups.size());
    }

    @Test
    public void errorsReachUnityWithTheServerStatusAndText() throws Exception {
        signUp("ext-alice");
        other("carol");
        NakamapBridge.NakamapJoinGroupWithExternalId("Obj", "OnReply", "1", "ext-carol", "nogroup");
        // A 404 from the server reaches Unity with its status and the server's text. The trailing
        // newline is escaped as \n in the JSON.
        assertEquals("{\"status_code\" : \"404\", \"error\" : \"group not found: nogroup\\n\", \"id\" : \"1\"}", reply("1"));
        // Unity gets valid JSON, its error text (quotes too) escaped.
        NakamapBridge.NakamapJoinGroupWithExternalId("Obj", "OnReply", "q", "ext-carol", "the \"best\" guild");
        // Parsing the reply as JSON shows that the quotes in the error text were escaped
        // correctly.
        assertEquals("group not found: the \"best\" guild\n", new JSONObject(reply("q")).getString("error"));
        // Only the leader deletes; a second create of the same id is refused.
        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "2", "g1", "Guild");
        assertOk("2");
        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "3", "g1", "Guild");
        // A second create with the same external id is answered with 409.
        assertTrue(reply("3").startsWith("{\"status_code\" : \"409\""));
        NakamapBridge.NakamapChangeLeaderWithExternalId("Obj", "OnReply", "4", "ext-carol", "g1");
        // The named user is not a member of g1, so making that user leader is refused with 403.
        assertTrue(reply("4").startsWith("{\"status_code\" : \"403\", \"error\" : \"not a member\\n\""));
    }

    @Test
    public void friendsAreAddedAndRemoved() throws Exception {
        SdkServer.User alice = signUp("ext-alice");
        SdkServer.User carol = other("carol");
        other("dave");
        // The last argument is empty. Both listed users become friends, as the size of the
        // session's friend list shows.
        NakamapBridge.NakamapAddFriendsWithExternalIds("Obj", "OnReply", "1", "ext-carol,ext-dave", "");
        assertOk("1");
        assertEquals(2, SessionStore.getFriends().size());
        NakamapBridge.NakamapRemoveFriendWithExternalId("Obj", "OnReply", "2", "ext-dave");
        assertOk("2");
        assertEquals(new HashSet<String>(Arrays.asList(carol.uid)), alice.friends);
        // Removing one friend changes both the server's friend set and the session's friend list.
        assertEquals(carol.uid, SessionStore.getFriends().get(0).uid);
    }

    @Test
    public void stampsAreAskedAboutAndUnlocked() throws Exception {
        signUp("ext-alice");
        NakamapBridge.NakamapAskUnlockStamp("Obj", "OnReply", "1", "s1");
        // Asking about a stamp adds an unlocked flag to the result: "0" before unlocking and "1"
        // after.
        assertEquals("{\"status_code\" : \"0\", \"result\" : {\"success\" : \"1\", \"unlocked\" : \"0\"}, \"id\" : \"1\"}", reply("1"));
        NakamapBridge.NakamapUnlockStamp("Obj", "OnReply", "2", "s1");
        assertOk("2");
        NakamapBridge.NakamapAskUnlockStamp("Obj", "OnReply", "3", "s1");
        assertEquals("{\"status_code\" : \"0\", \"result\" : {\"success\" : \"1\", \"unlocked\" : \"1\"}, \"id\" : \"3\"}", reply("3"));
    }

    static Intent started(Application app) throws Exception {
        // Polls for about five seconds, because the bridge may start a screen only after a server
        // answer, such as the signup before the chat view.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen opened");
    }

    @Test
    public void screensOpenAndTheChatAppIsDetected() throws Exception {
        // Without an account, the chat view first signs up with the set base name.
        NakamapBridge.NakamapSetAccountBaseName("Guest");
        // With no current user, the chat view first signs up with the base name set above, then
        // opens the group list with after_signup set.
        NakamapBridge.NakamapChatView();
        Intent list = started(app);
        assertEquals("com.melvodor.libnakamap.activity.group.GroupListActivity", list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("after_signup", false));
        assertEquals("Guest", SessionStore.getCurrentUser().name);
        // Closing the group list tells Unity's chat-view-close observer.
        NakamapBridge.NakamapRegisterChatViewCloseObserver("Obj", "OnClose");
        // The group list is built from the intent the bridge started, then finished and destroyed
        // so that its close is reported.
        ActivityController<GroupListActivity> groupList = Robolectric.buildActivity(GroupListActivity.class, list).setup();
        groupList.get().finish();
        groupList.destroy();
        // The close observer receives an empty message.
        assertEquals("", received("OnClose", ""));

        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "1", "g1", "Guild");
        assertOk("1");
        // Opening a chat by group id starts ChatGroupInfoActivity with the gid and also stores the
        // group detail for the current user, which is read back here by gid.
        NakamapBridge.NakamapOpenChatWithGroupId("g1");
        Intent chat = started(app);
        assertEquals("com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity", chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("gid"));
        assertEquals("Guild", LocalPrefs.getGroupDetail("g1", SessionStore.getCurrentUser().uid).getName());
        // The name and message variants pass their value into the started intent as an extra.
        NakamapBridge.NakamapOpenChatWithGroupName("g1", "Guild");
        assertEquals("Guild", started(app).getStringExtra("name"));
        NakamapBridge.NakamapOpenChatWithMessage("g1", "hello");
        assertEquals("hello", started(app).getStringExtra("message"));

        // Installation is detected by package name through the package manager.
        assertEquals(0, NakamapBridge.NakamapIsInstalled());
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.melvodor.nakamap";
        shadowOf(app.getPackageManager()).installPackage(chatApp);
        assertEquals(1, NakamapBridge.NakamapIsInstalled());
    }

    @Test
    public void theHostingActivityForwardsUnreadCountsAndAppLinks() throws Exception {
        // MainActivity hands itself to the bridge before onCreate stops at its hidden-name call.
        try {
            // The AssertionError thrown inside the try is an Error, not an Exception. It escapes
            // the catch and fails the test if create returns normally.
            Robolectric.buildActivity(MainActivity.class).create();
            throw new AssertionError("onCreate passed its hidden-name call");
        } catch (Exception e) {
            assertTrue(e instanceof NoSuchMethodException);
        }
        // The unread count is set on the server for the signed-up user, and registering the
        // observer leads to "3" being sent to Unity.
        signUp("ext-alice").unreadCount = 3;
        NakamapBridge.NakamapRegisterUnreadObserver("Obj", "OnUnread", 1);
        assertEquals("3", received("OnUnread", "3"));

        // App-link data that came before the observer is held, then sent once it registers.
        Nakamap.sharedClient().onAppLink("link-1");
        // link-1 arrived before any observer existed, so it is delivered when the observer
        // registers.
        NakamapBridge.NakamapRegisterJumpObserver("Obj", "OnJump");
        assertEquals("link-1", received("OnJump", "link-1"));
        NakamapBridge.NakamapUnregisterJumpObserver();
        Nakamap.sharedClient().onAppLink("link-2");
        // link-2 arrives while no jump observer is registered, and the test expects it to reach
        // Unity once an observer registers again.
        NakamapBridge.NakamapGetJumpObserverMessage();
        NakamapBridge.NakamapRegisterJumpObserver("Obj", "OnJump");
        assertEquals("link-2", received("OnJump", "link-2"));
    }
}
