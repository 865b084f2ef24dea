package com.melvodor.libnakamap.activity.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.server.SdkServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;
    /**
     * Led by bob; alice is not a member until a test adds her on the server.
     */
    private SdkServer.Group group;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        alice = server.addUser("alice");
        SessionStore.setCurrentUser(new UserInfo(alice.toJson(true)));
        group = server.addGroup("Guild", server.addUser("bob"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private InvitationActivity open(String link) {
        return Robolectric.buildActivity(InvitationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /**
     * Drains the main looper and sleeps 10 ms between checks, for up to 500 passes (about 5
     * seconds), so background requests can complete and post their results. The assertion fails if
     * the activity never finishes, since each handled link in these tests ends by finishing.
     */
    private void awaitOpened(final InvitationActivity activity) throws Exception {
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheTermsUntilAcceptedThenJoinsTheInvitedGroup() throws Exception {
        // No terms flag is stored yet, so a terms dialog shows. Dismissing it without accepting
        // closes the activity and leaves alice out of the group.
        InvitationActivity declined = open("nakamap://invited/" + group.uid);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());
        assertFalse(group.members.contains(alice.uid));

        InvitationActivity activity = open("nakamap://invited/" + group.uid);
        // Accepting stores the terms flag, joins alice to the group on the server and saves the
        // group detail locally. It then starts the chat info screen with the group uid in the
        // "gid" extra.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_positive_button")).performClick();
        awaitOpened(activity);
        assertTrue((Boolean) SessionStore.get("hasAcceptedTermsOfUse", false));
        assertTrue(group.members.contains(alice.uid));
        assertNotNull(LocalPrefs.getGroupDetail(group.uid, alice.uid));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatGroupInfoActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group.uid, chat.getStringExtra("gid"));
    }

    @Test
    public void opensAStoredGroupAndClosesOnOtherOrBadLinks() throws Exception {
        // Terms are already accepted, and a group detail is stored locally while alice is briefly
        // a member. Removing her on the server afterwards shows that the stored detail alone opens
        // the chat, without joining her again.
        SessionStore.put("hasAcceptedTermsOfUse", true);
        group.members.add(alice.uid);
        LocalPrefs.saveGroupDetail(new GroupDetailValue(group.toJson(alice)), alice.uid);
        group.members.remove(alice.uid);
        awaitOpened(open("nakamap://invited/" + group.uid));
        assertEquals(group.uid, shadowOf(app).getNextStartedActivity().getStringExtra("gid"));
        assertFalse(group.members.contains(alice.uid));

        // Only the "invited" host is handled. Another host finishes the activity during setup
        // itself, so no wait is needed and no screen starts.
        assertTrue(open("nakamap://other/" + group.uid).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // a group the server does not know: an error, no screen opened
        awaitOpened(open("nakamap://invited/missing"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("group not found: missing", ShadowToast.getTextOfLatestToast());
    }
}
