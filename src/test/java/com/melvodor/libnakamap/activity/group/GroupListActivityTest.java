/*
 * Exercises the SDK's group list screen under Robolectric against an in-process SdkServer: private
 * and public tabs, action bar buttons and overflow menu, banners, the terms-of-use panel, the
 * download prompt, and the dialogs shown after a load. Each test signs alice in as a registered
 * account that has accepted the terms, then builds GroupListActivity from the intent that
 * Nakamap.showChatView starts. open uses that intent as it is; openLoaded adds after_signup so the
 * group lists are fetched, then waits for the dialog that follows a finished load. The local await
 * advances the main looper in short steps and sleeps between them so server replies can arrive.
 * list reaches each tab's ListView through the fragment tag the pager set when it first attached
 * that fragment.
 */
package com.melvodor.libnakamap.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.FixedTab;
import com.melvodor.libnakamap.components.InterceptableViewPager;
import com.melvodor.nakamap.sdk.HintDialog;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.sdk.activity.MenuActivity;
import com.melvodor.nakamap.sdk.unity.NakamapBridge;
import com.melvodor.nakamap.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        alice = server.addUser("alice");
        // a full chat-app account: its groups load only right after signup or on reload()
        alice.registered = true;
        SessionStore.setCurrentUser(new UserInfo(alice.toJson(true)));
        // Accepted up front so the terms panel is out of the way; termsOfUseShownUntilAccepted
        // sets it back to false.
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.TRUE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 500 rounds: each runs 10 ms of main-looper time, checks the condition, then sleeps 10
     * ms of real time so server threads can reply; about 5 s of sleeping in all before it fails
     * with an AssertionError.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Unchecked cast: the caller's target type decides the type, and a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    private static <T extends View> T view(android.app.Activity activity, String id) {
        return (T) activity.findViewById(ResourceIds.getId("id", id));
    }

    private SdkServer.Group group(String name, boolean isPublic) {
        SdkServer.Group group = server.addGroup(name, alice);
        // isPublic decides which tab the group lands in: public groups go to tab 1, the others to
        // tab 0.
        group.isPublic = isPublic;
        return group;
    }

    /** The group list as Nakamap.showChatView opens it for a user who is signed in. */
    private GroupListActivity open() {
        Nakamap.showChatView();
        // showChatView only starts an intent; Robolectric records it, and the activity is built
        // from that intent here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
    }

    private GroupListActivity openLoaded() throws Exception {
        Nakamap.showChatView();
        // after_signup makes the screen fetch its groups (see setUp); in these tests a finished
        // load always shows a dialog, so waiting for one marks the load as done.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("after_signup", true);
        final GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return activity;
    }

    private ListView list(GroupListActivity activity, int tab) {
        // the pager keeps the fragments it first attached (by tag) when reload() hands it new ones
        int pager = ResourceIds.getId("id", "nakamap_sample_view_pager");
        // Tag format "android:switcher:<pager id>:<tab>", e.g. tab 1 of the pager.
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + tab).getView()
                .findViewById(ResourceIds.getId("id", "nakamap_group_list_list"));
    }

    private static String name(ListView list, int position) {
        // getView with no view to reuse builds a fresh row, so its text can be read without laying
        // out the list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(ResourceIds.getId("id", "nakamap_line_0"))).getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_text"))).getText().toString();
    }

    private static void click(Dialog dialog, String button) {
        // Footer button ids are built from the name, e.g. "positive" gives
        // nakamap_custom_dialog_footer_positive_button.
        dialog.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_footer_" + button + "_button")).performClick();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Intents that open a link have no component, so their data string is returned instead, as
        // with the market link in the download test.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private ViewGroup buttons(GroupListActivity activity) {
        return view(activity, "nakamap_action_bar_button_area");
    }

    @Test
    public void opensWithPrivateAndPublicTabsPublicFirst() throws Exception {
        // the game signs the player up and makes a group before the chat is opened
        NakamapBridge.NakamapSignupWithBaseName("Obj", "OnReply", "1", "hero");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "hero".equals(SessionStore.getCurrentUser().name);
            }
        });
        NakamapBridge.NakamapCreateGroupWithExternalId("Obj", "OnReply", "2", "g1", "guild");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.groups.isEmpty();
            }
        });
        // hero is read back from the server so the public group can be added in hero's name.
        SdkServer.User hero = server.users.get(SessionStore.getCurrentUser().uid);
        SdkServer.Group fans = server.addGroup("fans", hero);
        fans.isPublic = true;
        NakamapBridge.NakamapChatView();
        // No after_signup extra here; the dialog that appears next still marks the lists as
        // loaded.
        final GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        InterceptableViewPager pager = view(activity, "nakamap_sample_view_pager");
        // Item 1 is the public tab, and it is the one opened first.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, view(activity, "nakamap_sample_fixed_tab").getVisibility());
        // The group made through the bridge is not public, so it lands in the private tab 0.
        assertEquals("guild", name(list(activity, 0), 0));
        assertEquals(1, list(activity, 1).getCount());
        assertEquals("fans", name(list(activity, 1), 0));
        // a tap on a group opens it through Navigator's "/chat"; the group is stored for that screen
        list(activity, 1).performItemClick(null, 0, 0);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity", chat.getComponent().getClassName());
        assertEquals(fans.uid, chat.getStringExtra("gid"));
        // Tapping a group caches its details in LocalPrefs under the group and user uids before
        // the chat screen opens.
        assertEquals("fans", LocalPrefs.getGroupDetail(fans.uid, hero.uid).getName());
    }

    @Test
    public void switchesTabsByTapAndSwipe() throws Exception {
        GroupListActivity activity = openLoaded();
        // Closes the dialog shown after the load before the tabs are tested.
        ShadowDialog.getLatestDialog().dismiss();
        InterceptableViewPager pager = view(activity, "nakamap_sample_view_pager");
        FixedTab tab = view(activity, "nakamap_sample_fixed_tab");
        // public tab: new group button (debug) and overflow
        assertEquals(2, buttons(activity).getChildCount());
        tab.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The position marker under a tab shows which tab is selected.
        assertEquals(View.VISIBLE, tab.getChildAt(0).findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_position")).getVisibility());
        assertEquals(2, buttons(activity).getChildCount());
        // Moving the pager directly, as a swipe would, also moves the marker from tab 0 to tab 1.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, tab.getChildAt(1).findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_position")).getVisibility());
        assertEquals(View.INVISIBLE, tab.getChildAt(0).findViewById(ResourceIds.getId("id", "nakamap_fixed_tab_element_position")).getVisibility());
    }

    @Test
    public void actionBarBackNewGroupAndOverflowMenu() throws Exception {
        GroupListActivity activity = open();
        // Button 0 is the new-group button.
        buttons(activity).getChildAt(0).performClick();
        assertEquals(CreateNewPublicGroupActivity.class.getName(), nextStarted());

        buttons(activity).getChildAt(1).performClick();
        assertTrue(activity.mainPopup.isShowing());
        ListView items = (ListView) activity.mainPopup.getContentView().findViewById(ResourceIds.getId("id", "nakamap_main_popup_menu_list"));
        // three ads on top, then profile, public groups and settings
        assertEquals(6, items.getCount());
        String[] expected = {ProfileActivity.class.getName(), CommunityActivity.class.getName(), MenuActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            // Picking an item closes the popup, so it is shown again before each row is tried.
            activity.mainPopup.showAsDropDown(buttons(activity).getChildAt(1));
            // Rows 3 to 5 follow the three ad rows: profile, public groups, settings.
            View row = items.getAdapter().getView(3 + i, null, items);
            assertEquals(app.getString(ResourceIds.getId("string", new String[] {"nakamap_main_menu_profile",
                    "nakamap_main_menu_community", "nakamap_main_menu_settings"}[i])),
                    ((TextView) row.findViewById(ResourceIds.getId("id", "nakamap_line_0"))).getText().toString());
            // The position skips the three ad rows; the id is not used.
            items.performItemClick(row, 3 + i, 0);
            assertFalse(activity.mainPopup.isShowing());
            assertEquals(expected[i], nextStarted());
        }

        ((ActionBar.BackableContent) ((ActionBar) view(activity, "nakamap_action_bar")).getContent())
                .findViewById(ResourceIds.getId("id", "nakamap_action_bar_backable_content_back_button")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void communityBannerWithoutPublicGroupsProfileBannerOtherwise() throws Exception {
        GroupListActivity activity = open();
        // alice has no public group yet, so the community banner is shown and the profile banner
        // is hidden.
        assertEquals(View.VISIBLE, view(activity, "nakamap_group_list_community_banner").getVisibility());
        assertEquals(View.GONE, view(activity, "nakamap_group_list_to_profile_banner").getVisibility());
        view(activity, "nakamap_group_list_community_banner").performClick();
        assertEquals(CommunityActivity.class.getName(), nextStarted());

        group("fans", true);
        // requestGroups fetches from the server and stores the public list in LocalPrefs; the test
        // waits on that cached list.
        activity.requestGroups();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !LocalPrefs.getGroupList("public", alice.uid).groups.isEmpty();
            }
        });
        // A new activity, built without an intent, takes its banners from the cached list, which
        // now holds fans.
        activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        assertEquals(View.GONE, view(activity, "nakamap_group_list_community_banner").getVisibility());
        assertEquals(View.VISIBLE, view(activity, "nakamap_group_list_to_profile_banner").getVisibility());
        assertEquals(View.GONE, view(activity, "nakamap_group_list_community_banner_for_subaccount").getVisibility());
        view(activity, "nakamap_group_list_to_profile_banner").performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile banner opens the signed-in user's own profile.
        assertEquals(alice.uid, profile.getStringExtra("EXTRA_USER_UID"));
    }

    @Test
    public void termsOfUseShownUntilAccepted() {
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.FALSE);
        GroupListActivity activity = open();
        // The panel stays visible while the flag is false.
        assertEquals(View.VISIBLE, view(activity, "nakamap_sdk_terms_of_use").getVisibility());
        view(activity, "nakamap_terms_of_use_accept").performClick();
        // Runs the UI work posted by the accept click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(activity, "nakamap_sdk_terms_of_use").getVisibility());
        // The accept button is taken out of the view tree, not just hidden.
        assertNull(view(activity, "nakamap_terms_of_use_accept"));
        // Acceptance is stored, so the next opening does not show the panel.
        assertEquals(View.GONE, view(open(), "nakamap_sdk_terms_of_use").getVisibility());
    }

    @Test
    public void downloadPromptOnFifthOpeningWhileChatAppMissing() {
        // While the chat app is not installed, each opening adds 1 to the stored counter, and the
        // first four openings show no prompt.
        for (int i = 1; i <= 4; i++) {
            open();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(i, SessionStore.get("sdk_group_list_fragment_created_count", null));
        }
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(ResourceIds.getId("string", "nakamapsdk_download_nakamap")), dialogText(dialog));
        // The fifth opening shows the prompt and resets the counter to 0, so the count starts
        // over.
        assertEquals(0, SessionStore.get("sdk_group_list_fragment_created_count", null));
        click(dialog, "positive");
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.melvodor.nakamap", nextStarted());

        // with the chat app installed the openings are not counted
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.melvodor.nakamap";
        shadowOf(app.getPackageManager()).installPackage(chatApp);
        open();
        // With the chat app installed, the counter stays at 0.
        assertEquals(0, SessionStore.get("sdk_group_list_fragment_created_count", null));
    }

    @Test
    public void joinPublicDialogWhenUserHasNoPublicGroup() throws Exception {
        // alice has only a private group, so after the load the screen asks her to join a public
        // one.
        group("guild", false);
        GroupListActivity activity = openLoaded();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_enjoy")), dialogText(dialog));
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_join_public")),
                ((TextView) dialog.findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_title"))).getText().toString());
        click(dialog, "positive");
        assertFalse(dialog.isShowing());
        assertEquals(CommunityActivity.class.getName(), nextStarted());
    }

    @Test
    public void tipsThenHintShownOnce() throws Exception {
        // With a public group, the tips dialog is shown instead of the join prompt.
        group("fans", true);
        GroupListActivity activity = openLoaded();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(ResourceIds.getId("string", "nakamap_group_list_tips")), dialogText(tips));
        tips.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog);
        assertTrue(hint.isShowing());
        // the hint closes by itself after four seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertFalse(hint.isShowing());

        // Clearing the latest dialog means any new dialog would be seen; a second load shows
        // neither the tips nor the hint.
        ShadowDialog.reset();
        activity.requestGroups();
        // The real sleep lets the server reply, then one second of main-looper time runs so any
        // dialog would have been shown.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reloadsOnAccountChange() throws Exception {
        final GroupListActivity activity = openLoaded();
        ShadowDialog.getLatestDialog().dismiss();
        SdkServer.User bob = server.addUser("bob");
        SdkServer.Group club = server.addGroup("club", bob);
        club.isPublic = true;
        // Only the current user is changed; the screen reloads by itself, with no call to reload.
        SessionStore.setCurrentUser(new UserInfo(bob.toJson(true)));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // bob's public group club fills tab 1 once the reload is done.
                return list(activity, 1).getCount() == 1;
            }
        });
        // The account selector in the action bar shows the new user's name.
        assertEquals("bob", ((TextView) activity.accountContent.findViewById(
                ResourceIds.getId("id", "nakamap_action_bar_select_account_content_text"))).getText().toString());
    }
}
