/*
 * Exercises the profile screens against an SdkServer: ProfileActivity for one's own profile and
 * for another user reached from a menu, a group chat or a contact list, plus the public group list
 * and the group visibility list. setUp adds alice and bob and makes alice the session user. Most
 * tests open a screen through a ProfileActivity start method, build the activity from the recorded
 * intent, drive its dialogs and buttons, and wait with SdkTestSupport.await for server state or
 * views to change. Private helpers find views by resource name, click items in the latest dialog's
 * list, and lay lists out at a fixed size so their rows exist.
 */
package com.melvodor.libnakamap.activity.profile;

import static com.melvodor.nakamap.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.components.ProfileCover;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;
    private SdkServer.User bob;
    /**
     * Set as the current user, and passed as the viewer to every ProfileActivity start method.
     */
    private UserInfo session;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        alice = server.addUser("alice");
        bob = server.addUser("bob");
        // The description another user's profile is expected to show.
        bob.description = "plays at night";
        session = new UserInfo(alice.toJson(true));
        SessionStore.setCurrentUser(session);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unchecked cast to whatever view type the caller assigns it to; a wrong type throws
     * ClassCastException at the assignment.
     */
    private static <T extends View> T view(Activity activity, String id) {
        return (T) activity.findViewById(ResourceIds.getId("id", id));
    }

    /**
     * Adds a group led by leader, marks it public, and adds each extra member by uid.
     */
    private SdkServer.Group publicGroup(String name, SdkServer.User leader, SdkServer.User... members) {
        SdkServer.Group group = server.addGroup(name, leader);
        group.isPublic = true;
        for (SdkServer.User member : members) {
            group.members.add(member.uid);
        }
        return group;
    }

    private UserInfo info(SdkServer.User user) {
        return new UserInfo(user.toJson(false));
    }

    /** The screen Navigator (or a listener) started last, created and resumed. */
    private <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so successive calls take successive
        // starts. It fails if the next start is another screen, and throws NullPointerException if
        // none was recorded.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The profile once its public groups area was filled from the server. */
    private ProfileActivity loaded(ProfileActivity activity) throws Exception {
        // The view is looked up once; the callable reads its visibility on each poll of await.
        final View area = view(activity, "nakamap_profile_profile_cover_content_public_groups_area");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return area.getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    private static void layout(View view) {
        // Measures at exactly 480 by 800 pixels and lays out at that size. This way the ListView
        // creates child views for the rows that fit; otherwise getChildAt on an unlaid list
        // returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Drains the looper so the dialog is shown, finds its first ListView, and clicks the row at
     * position, also passing position as the id. It drains again so the click's handlers run. Only
     * rows that already have child views can be clicked.
     */
    private static void clickDialogItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order depth-first search: the view itself is checked, then each child in order, and the
     * first ListView found wins, or null if there is none. A view that is not a ViewGroup skips
     * the loop, because the instanceof check fails at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts adapter items rather than laid-out rows, so it works before any layout.
     */
    private static int dialogItemCount() {
        shadowOf(Looper.getMainLooper()).idle();
        return findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount();
    }

    private static void clickDialogButton(String id) {
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", id)).performClick();
    }

    /**
     * Idles first so the edit dialog exists, fills its text field, then presses the positive
     * button.
     */
    private static void typeAndConfirm(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_edittext"))).setText(text);
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
    }

    private static void writePicture(String path) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        // An 8 by 8 PNG is enough to be a decodable picture; PNG is lossless, so the quality of
        // 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void ownProfileShowsTheUserAndEditsNameAndDescription() throws Exception {
        // One public group led by alice should give the profile exactly one group row.
        publicGroup("Knights", alice);
        ProfileActivity.startProfileFromMenu(session, session);
        final ProfileActivity activity = loaded(started(ProfileActivity.class));
        final EditText name = view(activity, "nakamap_profile_profile_cover_content_name");
        final TextView description = view(activity, "nakamap_profile_profile_cover_content_description");
        LinearLayout list = view(activity, "nakamap_profile_profile_cover_content_public_groups_list");
        assertEquals("alice", name.getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("Knights", ((TextView) list.getChildAt(0).findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_title"))).getText().toString());
        // one's own profile: no chat, no trash; read-only until the edit button is used
        assertEquals(View.GONE, view(activity, "nakamap_profile_profile_cover_content_start_chat").getVisibility());
        assertEquals(View.GONE, view(activity, "nakamap_profile_profile_cover_content_trash").getVisibility());
        assertFalse(name.isEnabled());
        // Outside edit mode, clicking the description must not open a CustomDialog.
        description.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        // An array cell lets the anonymous receiver count. One "profile_updated" broadcast is
        // expected per saved edit, so two after the name and the description.
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("profile_updated"));
        ((ViewGroup) view(activity, "nakamap_action_bar_button_area")).getChildAt(0).performClick();
        assertTrue(name.isEnabled());
        assertEquals(View.VISIBLE, view(activity, "nakamap_profile_profile_cover_content_public_groups_area_show_setting").getVisibility());
        name.performClick();
        typeAndConfirm("Alice the Brave");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Alice the Brave".equals(name.getText().toString());
            }
        });
        description.performClick();
        typeAndConfirm("healer");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the new text and the second broadcast, so the server and session
                // checks below see both edits.
                return "healer".equals(description.getText().toString()) && broadcasts[0] == 2;
            }
        });
        assertEquals("Alice the Brave", alice.name);
        assertEquals("healer", alice.description);
        // The session user takes the new name but keeps its token.
        assertEquals("Alice the Brave", SessionStore.getCurrentUser().name);
        assertEquals(alice.token, SessionStore.getCurrentUser().token);

        // the show setting opens the visibility screen
        view(activity, "nakamap_profile_profile_cover_content_public_groups_area_show_setting").performClick();
        assertEquals(ProfilePublicGroupsVisibilityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coverByCameraAndIconFromGallery() throws Exception {
        ProfileActivity.startProfileFromMenu(session, session);
        final ProfileActivity activity = loaded(started(ProfileActivity.class));
        ProfileCover cover = view(activity, "nakamap_profile_profile_fragment_profile_cover");
        ViewGroup buttons = (ViewGroup) view(activity, "nakamap_action_bar_button_area");
        buttons.getChildAt(0).performClick();

        // cover: camera, the picture is written where the camera was told to
        view(activity, "nakamap_profile_container_image_area").performClick();
        // Item 0 of the picker dialog is the camera; item 1, used for the icon below, is the
        // gallery.
        clickDialogItem(0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera intent carries an output Uri in EXTRA_OUTPUT. The test writes a real PNG at
        // that path, then returns RESULT_OK with no data, as a camera would.
        writePicture(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return alice.cover != null;
            }
        });
        // The stored cover is a Uri whose path names an existing file.
        assertTrue(new File(Uri.parse(alice.cover).getPath()).isFile());

        // icon: gallery; the cached user takes the new icon
        cover.getIconChangeButton().performClick();
        clickDialogItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "gallery.png");
        writePicture(picked.getPath());
        // A gallery result carries the picked file's Uri as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the server record and the cached session user agree on the new icon.
                return alice.icon != null && alice.icon.equals(SessionStore.getCurrentUser().iconUrl);
            }
        });

        // a cancelled camera or gallery says nothing; a failed camera says sorry
        ShadowToast.reset();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        // 5 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so it is treated as a failed
        // capture, which shows the "nakamap_sorry" string.
        shadowOf(activity).receiveResult(capture, 5, null);
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_sorry")), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherUserFromAGroupChatsBlocksKicksAndReports() throws Exception {
        final SdkServer.Group guild = server.addGroup("Guild", alice);
        guild.members.add(bob.uid);
        // Stores locally the detail of a group that alice leads and bob belongs to. The kick item
        // in the trash menu depends on this; the last part of the test shows it missing in a group
        // alice does not lead.
        LocalPrefs.saveGroupDetail(new GroupDetailValue(guild.toJson(alice)), alice.uid);
        ProfileActivity.startProfileFromChatGroup(session, info(bob), guild.uid);
        ProfileActivity activity = loaded(started(ProfileActivity.class));
        assertEquals("plays at night", ((TextView) view(activity, "nakamap_profile_profile_cover_content_description")).getText().toString());
        // Another user's profile has no action bar buttons, so it has no edit mode.
        assertEquals(0, ((ViewGroup) view(activity, "nakamap_action_bar_button_area")).getChildCount());

        // start chat: the server makes the chat of the two, which opens
        view(activity, "nakamap_profile_profile_cover_content_start_chat").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Peeking leaves the intent in place for the getNextStartedActivity call that
                // follows.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatGroupInfoActivity.class.getName(), chat.getComponent().getClassName());
        SdkServer.Group made = server.group(chat.getStringExtra("gid"));
        assertTrue(made.members.contains(alice.uid) && made.members.contains(bob.uid) && made.members.size() == 2);

        // trash: block, kick (the leader may), report
        View trash = view(activity, "nakamap_profile_profile_cover_content_trash");
        trash.performClick();
        // Three items in the trash menu, in this order: 0 block, 1 kick, 2 report.
        assertEquals(3, dialogItemCount());
        clickDialogItem(1);
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A kick removes bob on the server and also updates the stored group detail to a
                // single member.
                return !guild.members.contains(bob.uid) && LocalPrefs.getGroupDetail(guild.uid, alice.uid).getTotalUsers() == 1;
            }
        });
        trash.performClick();
        clickDialogItem(2);
        typeAndConfirm("spam");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return alice.reports.size() == 1;
            }
        });
        // The server records each report as "<reported uid>: <text>".
        assertEquals(bob.uid + ": spam", alice.reports.get(0));
        trash.performClick();
        clickDialogItem(0);
        // Cancelling the block confirmation blocks nobody.
        clickDialogButton("nakamap_custom_dialog_footer_negative_button");
        assertTrue(alice.blocked.isEmpty());
        trash.performClick();
        clickDialogItem(0);
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        final ProfileActivity blocking = activity;
        // A confirmed block closes the profile, and the server then lists bob as blocked.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return blocking.isFinishing();
            }
        });
        assertTrue(alice.blocked.contains(bob.uid));

        // in a group the user may not kick from, the menu has no kick
        SdkServer.Group other = server.addGroup("Other", bob);
        other.members.add(alice.uid);
        LocalPrefs.saveGroupDetail(new GroupDetailValue(other.toJson(alice)), alice.uid);
        ProfileActivity.startProfile(session, info(bob), other.uid);
        view(loaded(started(ProfileActivity.class)), "nakamap_profile_profile_cover_content_trash").performClick();
        assertEquals(2, dialogItemCount());
    }

    @Test
    public void aProfileOpenedFromAGroupSendsTheGroup() throws Exception {
        final SdkServer.Group guild = server.addGroup("Guild", alice);
        LocalPrefs.saveGroupDetail(new GroupDetailValue(guild.toJson(alice)), alice.uid);
        final String[] sent = {null};
        // Replaces the profile endpoint to capture the "group" parameter and to answer with bob
        // and an empty group list.
        server.register("/user/profile", new SdkServer.Endpoint() {
            public JSONObject handle(SdkServer.Request r) throws JSONException {
                sent[0] = r.string("group");
                return new JSONObject().put("user", bob.toJson(false)).put("groups", new JSONArray());
            }
        });
        ProfileActivity.startProfileFromChatGroup(session, info(bob), guild.uid);
        started(ProfileActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return guild.uid.equals(sent[0]);
            }
        });
    }

    @Test
    public void addsAFriendFromTheContactListToTheGroup() throws Exception {
        final SdkServer.Group guild = server.addGroup("Guild", alice);
        ProfileActivity.startProfileFromContactList(session, info(bob), guild.uid);
        ProfileActivity activity = loaded(started(ProfileActivity.class));
        // Opened from the contact list, the profile offers add-to-group instead of start chat.
        assertEquals(View.GONE, view(activity, "nakamap_profile_profile_cover_content_start_chat").getVisibility());
        view(activity, "nakamap_profile_profile_cover_content_add_to_group").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals(guild.uid, shadowOf(app).getNextStartedActivity().getStringExtra("gid"));
        assertTrue(guild.members.contains(bob.uid));
        // The stored detail now counts both alice and bob.
        assertTrue(LocalPrefs.getGroupDetail(guild.uid, alice.uid).getTotalUsers() == 2);
    }

    @Test
    public void profileGroupsOpenAndReadMorePagesThroughAllOfThem() throws Exception {
        // Twelve public groups for bob, named "Group 00" through "Group 11".
        SdkServer.Group first = publicGroup("Group 00", bob);
        for (int i = 1; i < 12; i++) {
            publicGroup(String.format("Group %02d", i), bob);
        }
        ProfileActivity.startProfile(session, info(bob));
        ProfileActivity profile = loaded(started(ProfileActivity.class));
        LinearLayout list = view(profile, "nakamap_profile_profile_cover_content_public_groups_list");
        // The profile lists only three of the twelve; the rest are reached through read more.
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals(first.uid, shadowOf(app).getNextStartedActivity().getStringExtra("gid"));

        view(profile, "nakamap_profile_profile_cover_content_public_groups_area_read_more").performClick();
        Intent readMore = shadowOf(profile).getNextStartedActivity();
        // visible() attaches the window, so scrolling and layout take effect on the list.
        final ProfilePublicGroupsActivity groups = Robolectric.buildActivity(ProfilePublicGroupsActivity.class, readMore).setup().visible().get();
        final ListView listView = view(groups, "nakamap_profile_public_group_list");
        // the first page, then the second once the list is scrolled to its end (the footer is a row too)
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter's count includes the loading footer row.
                return listView.getAdapter().getCount() > 10;
            }
        });
        // a second such screen, for another user, leaves this one's next page to bob's groups
        Robolectric.buildActivity(ProfilePublicGroupsActivity.class, new Intent(readMore).putExtra("EXTRA_USER_UID", alice.uid)).setup();
        // Selecting row 10 scrolls to the end of the first page. Laying out on each poll lets the
        // list register the scroll and request the next page.
        listView.setSelection(10);
        await(new Callable<Boolean>() {
            public Boolean call() {
                layout(listView);
                // All 12 groups plus the footer row.
                return listView.getAdapter().getCount() == 12 + 1;
            }
        });
        assertEquals(View.GONE, ProfilePublicGroupsActivity.getLoadingFooter(groups).getVisibility());
        assertEquals("Group 11", ((GroupDetailValue) listView.getItemAtPosition(11)).getName());
        // a group already listed is not listed twice
        groups.addGroups(java.util.Arrays.asList(new GroupDetailValue(first.toJson(alice))));
        assertEquals(12, ProfilePublicGroupsActivity.getAdapter(groups).getCount());
        // A null view is accepted here; position 11 is the last group, "Group 11".
        listView.performItemClick(null, 11, 11);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals(((GroupDetailValue) listView.getItemAtPosition(11)).getUid(), shadowOf(app).getNextStartedActivity().getStringExtra("gid"));
    }

    @Test
    public void visibilityListTogglesAndShowsTheEmptyState() throws Exception {
        final SdkServer.Group shown = publicGroup("A shown", bob, alice);
        SdkServer.Group hidden = publicGroup("B hidden", bob, alice);
        // hiddenGroups holds the uids alice hides. A hidden group's row shows its checkbox,
        // component 2 of the ListRow, unchecked.
        alice.hiddenGroups.add(hidden.uid);
        final ProfilePublicGroupsVisibilityActivity activity = Robolectric.buildActivity(ProfilePublicGroupsVisibilityActivity.class).setup().visible().get();
        final ListView list = view(activity, "nakamap_profile_public_group_visibility_list");
        await(new Callable<Boolean>() {
            public Boolean call() {
                layout(list);
                // Waits until the adapter is set and both rows have been laid out.
                return list.getAdapter() != null && list.getChildCount() == 2;
            }
        });
        assertTrue(((CustomCheckbox) ((ListRow) list.getChildAt(0)).getComponent(2)).isChecked());
        assertFalse(((CustomCheckbox) ((ListRow) list.getChildAt(1)).getComponent(2)).isChecked());
        // Tapping a checked row hides that group on the server and unchecks its box.
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                layout(list);
                return alice.hiddenGroups.contains(shown.uid) && !((CustomCheckbox) ((ListRow) list.getChildAt(0)).getComponent(2)).isChecked();
            }
        });

        // no public groups: the empty state leads to the community
        SessionStore.setCurrentUser(new UserInfo(server.addUser("carol").toJson(true)));
        final ProfilePublicGroupsVisibilityActivity empty = Robolectric.buildActivity(ProfilePublicGroupsVisibilityActivity.class).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(empty, "nakamap_profile_public_group_visibility_list_zero").getVisibility() == View.VISIBLE;
            }
        });
        view(empty, "nakamap_profile_public_group_visibility_list_to_community").performClick();
        assertEquals(CommunityActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileTheServerDoesNotKnowClosesWithItsError() throws Exception {
        UserInfo.Builder ghost = new UserInfo.Builder(info(bob));
        ghost.uid = "nobody";
        // The builder copies bob's info but swaps in a uid the server lacks. The profile load then
        // fails, the activity finishes, and the error text shows in a toast.
        ProfileActivity.startProfile(session, ghost.build());
        final ProfileActivity activity = started(ProfileActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("user not found: nobody", ShadowToast.getTextOfLatestToast());
    }
}
