/*
 * Tests ChatGroupInfoActivity, the group details screen, against an SdkServer started for each
 * test with users alice and bob, where alice is the signed-in user. Each test adds groups on the
 * server, saves alice's stored copy through stored, opens the screen for that gid, and drives
 * views found by resource name, custom dialogs and returned activity results. The screen talks to
 * the server off the main thread, so changes are checked with await. The screen is then compared
 * with the server's maps, the stored LocalPrefs entries and the intents it started.
 */
package com.melvodor.libnakamap.activity.chat;

import static com.melvodor.nakamap.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.FriendshipSettings;
import com.melvodor.nakamap.sdk.GroupListValue;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SdkTestSupport;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.server.SdkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatGroupInfoActivityTest {
    private SdkServer server;
    private Application app;
    private SdkServer.User alice;
    private SdkServer.User bob;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkTestSupport.start(app);
        alice = server.addUser("alice");
        bob = server.addUser("bob");
        // What the screen allows depends on alice's relation to each group: owner, member or
        // outsider.
        SessionStore.setCurrentUser(new UserInfo(alice.toJson(true)));
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so it is stopped after every test.
        server.stop();
    }

    /** A group the server has and the current user has stored, also in the stored list of its folder. */
    private SdkServer.Group stored(SdkServer.Group group, SdkServer.User viewer) throws Exception {
        // The detail is built from what the server shows the given viewer, but it is always saved
        // under alice's uid.
        GroupDetailValue detail = new GroupDetailValue(group.toJson(viewer));
        LocalPrefs.saveGroupDetail(detail, alice.uid);
        // isPublic chooses the stored folder, public or private, and that folder's list holds only
        // this group.
        LocalPrefs.saveGroupList(new GroupListValue(group.isPublic ? "public" : "private",
                new ArrayList<GroupDetailValue>(Arrays.asList(detail))), alice.uid);
        return group;
    }

    private ChatGroupInfoActivity open(SdkServer.Group group) {
        Intent intent = new Intent(app, ChatGroupInfoActivity.class).putExtra("gid", group.uid);
        ActivityController<ChatGroupInfoActivity> controller = Robolectric.buildActivity(ChatGroupInfoActivity.class, intent);
        // setup takes the activity through create, start and resume until it is visible, so its
        // server requests have begun.
        return controller.setup().get();
    }

    /**
     * Looks up a view by resource name through ResourceIds. The cast is unchecked, so a wrong type
     * fails where the result is used.
     */
    private static <T extends View> T view(Activity activity, String id) {
        return (T) activity.findViewById(ResourceIds.getId("id", id));
    }

    private static ListRow row(Activity activity, String id) {
        return view(activity, id);
    }

    /**
     * Clicks a row of the newest dialog's list. The dialog must be a CustomDialog with a ListView
     * somewhere in its window.
     */
    private static void clickDialogItem(int position) {
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickDialogButton(String id) {
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", id)).performClick();
    }

    @Test
    public void showsTheGroupAsTheServerHasItWithOwnerAndMembers() throws Exception {
        // The stored copy keeps the old name. Changing the server's name afterwards shows that the
        // screen refreshes from the server and rewrites the stored detail.
        final SdkServer.Group group = stored(server.addGroup("Old name", bob), alice);
        group.members.add(alice.uid);
        group.name = "Guild";
        group.description = "We meet at nine";
        final ChatGroupInfoActivity activity = open(group);
        // Component 1 of the icon-and-name row is the name field; component 0 is the icon loader.
        final EditText name = (EditText) row(activity, "nakamap_chat_group_info_icon_and_name_row").getComponent(1);
        final ListRow owner = row(activity, "nakamap_chat_group_info_group_owner");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Guild".equals(name.getText().toString())
                        && "bob".equals(((TextView) owner.findViewById(ResourceIds.getId("id", "nakamap_line_0"))).getText().toString());
            }
        });
        assertEquals("We meet at nine", ((EditText) view(activity, "nakamap_chat_group_info_description")).getText().toString());
        assertEquals("Guild", LocalPrefs.getGroupDetail(group.uid, alice.uid).getName());
        ChatGroupInfoMembersLayout members = view(activity, "nakamap_chat_group_info_members_layout");
        // One icon for each of the group's two members.
        assertEquals(2, ((android.view.ViewGroup) view(activity, "nakamap_chat_group_info_members_icons")).getChildCount());

        // the members list opens a member's profile in the group's context
        members.performClick();
        // Item 1 of the members dialog is alice, and her profile opens with the group's uid as
        // context.
        clickDialogItem(1);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(alice.uid, profile.getStringExtra("EXTRA_USER_UID"));
        assertEquals(group.uid, profile.getStringExtra("EXTRA_GROUP_UID"));
    }

    @Test
    public void editModeEnablesOnlyWhatThePermissionsAllowAndEditsTheName() throws Exception {
        SdkServer.Group group = server.addGroup("Guild", bob);
        group.members.add(alice.uid);
        final ChatGroupInfoActivity activity = open(stored(group, alice));
        ListRow iconRow = row(activity, "nakamap_chat_group_info_icon_and_name_row");
        final EditText name = (EditText) iconRow.getComponent(1);
        ListRow wallpaperRow = row(activity, "nakamap_chat_group_info_wallpaper");
        // Fields start disabled, and edit mode enables only what a member's permissions allow.
        assertFalse(name.isEnabled());

        activity.toggleEditable();
        assertTrue(name.isEnabled());
        assertTrue(((EditText) view(activity, "nakamap_chat_group_info_description")).isEnabled());
        assertEquals(View.VISIBLE, ((FramedImageLoader) iconRow.getComponent(0)).getImageChangeButton().getVisibility());
        // In edit mode the wallpaper row is not clickable; it becomes clickable again after edit
        // mode ends.
        assertFalse(wallpaperRow.isClickable());

        // Tapping the name opens a text dialog. Confirming sends the rename, which then shows on
        // the server and in the stored detail.
        name.performClick();
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(ResourceIds.getId("id", "nakamap_custom_dialog_content_edittext"));
        field.setText("Renamed");
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Renamed".equals(name.getText().toString());
            }
        });
        assertEquals("Renamed", server.groups.get(group.uid).name);
        assertEquals("Renamed", LocalPrefs.getGroupDetail(group.uid, alice.uid).getName());

        activity.toggleEditable();
        assertFalse(name.isEnabled());
        assertTrue(wallpaperRow.isClickable());

        // without any permission (not a member) turning edit mode on changes nothing, and the
        // group can be reported instead of left
        SdkServer.Group other = stored(server.addGroup("Others", bob), alice);
        // alice is not a member of this group, so she has no permissions in it.
        ChatGroupInfoActivity outsider = open(other);
        outsider.toggleEditable();
        assertFalse(((EditText) row(outsider, "nakamap_chat_group_info_icon_and_name_row").getComponent(1)).isEnabled());
        // A non-member sees no leave or delete area. Reporting asks for confirmation before the
        // server records the group's uid.
        assertEquals(View.GONE, view(outsider, "nakamap_chat_group_info_delete_group_container").getVisibility());
        view(outsider, "nakamap_chat_group_info_accuse_abuse_container").performClick();
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.groupScreens.reported.size() == 1;
            }
        });
        assertEquals(other.uid, server.groupScreens.reported.get(0));
    }

    private static Uri picture(Activity activity, String name) throws Exception {
        // Writes an 8x8 PNG into the cache directory and returns its file URI, to be returned as a
        // gallery pick.
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void changesTheIconByCameraAndTheWallpaperFromTheGallery() throws Exception {
        // alice owns this group, so edit mode lets her change pictures.
        final SdkServer.Group group = server.addGroup("Guild", alice);
        final ChatGroupInfoActivity activity = open(stored(group, alice));
        activity.toggleEditable();

        // icon: camera; the picture is written where the camera was told to
        ((FramedImageLoader) row(activity, "nakamap_chat_group_info_icon_and_name_row").getComponent(0)).getImageChangeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the picture dialog is the camera; item 1, used for the wallpaper, is the
        // gallery.
        clickDialogItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture to the EXTRA_OUTPUT path itself, then returns RESULT_OK with
        // no data, as a camera does.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(output.getPath()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Done when the stored icon URL equals the server's, meaning the upload finished and the
        // result was saved.
        await(new Callable<Boolean>() {
            public Boolean call() {
                String icon = LocalPrefs.getGroupDetail(group.uid, alice.uid).getIconUrl();
                return icon != null && icon.equals(server.groups.get(group.uid).icon);
            }
        });

        // wallpaper: gallery
        activity.toggleEditable();
        ((FramedImageLoader) row(activity, "nakamap_chat_group_info_wallpaper").getComponent(0)).getImageChangeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialogItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(activity, "w.png")));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The wallpaper is compared on the stored group, not on the group detail.
                String wallpaper = LocalPrefs.getGroup(group.uid, alice.uid).wallpaper;
                return wallpaper != null && wallpaper.equals(server.groups.get(group.uid).wallpaper);
            }
        });

        // a cancelled pick or capture says nothing; a pick that gives no picture says sorry
        ShadowToast.reset();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        // RESULT_OK with no data URI gives no picture, which shows the sorry toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_sorry")), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewsTheWallpaperFullScreen() throws Exception {
        ChatGroupInfoActivity activity = open(stored(server.addGroup("Guild", alice), alice));
        // Outside edit mode, tapping the wallpaper row shows a full-screen preview, added as the
        // last child of the content frame. Tapping the preview closes it and clears
        // FLAG_FULLSCREEN.
        row(activity, "nakamap_chat_group_info_wallpaper").performClick();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void copiesTheInvitationUrlOrAddsFriendsAsThePermissionsAllow() throws Exception {
        SdkServer.Group open = server.addGroup("Open", alice);
        open.isPublic = true;
        ChatGroupInfoActivity activity = open(stored(open, alice));
        Button button = view(activity, "nakamap_chat_group_info_add_friend");
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_copy_invitation_url")), button.getText().toString());
        button.performClick();
        final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return clipboard.hasPrimaryClip();
            }
        });
        assertEquals("nakamap://invited/" + open.uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a private group: the button lists the user's friends to add
        alice.friends.add(bob.uid);
        org.json.JSONArray friends = new org.json.JSONArray().put(bob.toJson(false));
        // The friends offered come from the nakamap_session preferences, so bob is written there
        // as well as on the server.
        app.getSharedPreferences("nakamap_session", Context.MODE_PRIVATE).edit().putString("friends", friends.toString()).commit();
        SdkServer.Group closed = server.addGroup("Closed", alice);
        activity = open(stored(closed, alice));
        ((Button) view(activity, "nakamap_chat_group_info_add_friend")).performClick();
        clickDialogItem(0);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(bob.uid, profile.getStringExtra("EXTRA_USER_UID"));
        // Picking a friend opens their profile with the group to add them to.
        assertEquals(closed.uid, profile.getStringExtra("EXTRA_GROUP_UID_TO_ADD"));

        // no right to invite: the whole invite area is hidden
        activity = open(stored(server.addGroup("Theirs", bob), alice));
        // In bob's group, which alice has not joined, she has no right to invite.
        assertEquals(View.GONE, view(activity, "nakamap_chat_group_info_add_friend_container").getVisibility());
    }

    @Test
    public void officialGroupsToggleFriendsAndAppsInfoWhenTheServerAgrees() throws Exception {
        SdkServer.Group official = server.addGroup("News", bob);
        official.members.add(alice.uid);
        official.official = true;
        ChatGroupInfoActivity activity = open(stored(official, alice));
        // The information area appears only for official groups, and the friends-info checkbox
        // starts checked.
        assertEquals(View.VISIBLE, view(activity, "nakamap_chat_group_info_recive_information_area").getVisibility());
        final ListRow friendsRow = row(activity, "nakamap_chat_group_info_recive_friends_information");
        final ListRow newsRow = row(activity, "nakamap_chat_group_info_recive_news_information");
        assertTrue(((CustomCheckbox) friendsRow.getComponent(2)).isChecked());

        // Each row's clickable area toggles its checkbox. The wait covers the server round trip,
        // after which both settings are stored as off for alice.
        friendsRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).performClick();
        newsRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !((CustomCheckbox) friendsRow.getComponent(2)).isChecked()
                        && !((CustomCheckbox) newsRow.getComponent(2)).isChecked();
            }
        });
        assertFalse(FriendshipSettings.isFriendsInfoEnabled(alice.uid));
        assertFalse(FriendshipSettings.isNewsInfoEnabled(alice.uid));

        // A group that is not official hides the information area.
        activity = open(stored(server.addGroup("Plain", bob), alice));
        assertEquals(View.GONE, view(activity, "nakamap_chat_group_info_recive_information_area").getVisibility());
    }

    @Test
    public void leavesOrDeletesTheGroupAfterConfirmationAndDropsItFromTheStoredLists() throws Exception {
        final SdkServer.Group open = server.addGroup("Open", bob);
        open.isPublic = true;
        open.members.add(alice.uid);
        final ChatGroupInfoActivity activity = open(stored(open, alice));
        ListRow leave = row(activity, "nakamap_chat_group_info_delete_group");
        // A public group that alice belongs to but does not own shows the leave-public text.
        assertEquals(activity.getString(ResourceIds.getId("string", "nakamap_part_from_this_public")),
                ((TextView) leave.findViewById(ResourceIds.getId("id", "nakamap_line_0"))).getText().toString());

        // cancel closes the dialog and gives the row back
        leave.performClick();
        // The row stays disabled while the confirmation is open, and cancel enables it again.
        assertFalse(leave.isEnabled());
        clickDialogButton("nakamap_custom_dialog_footer_negative_button");
        assertTrue(leave.isEnabled());

        leave.performClick();
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        // Confirming finishes the screen once the server has dropped alice; her stored detail and
        // her entry in the public list are removed too.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertFalse(open.members.contains(alice.uid));
        assertNull(LocalPrefs.getGroupDetail(open.uid, alice.uid));
        assertTrue(LocalPrefs.getGroupList("public", alice.uid).groups.isEmpty());

        // the leader deletes instead, and the group list is told to show the stored lists again
        final int[] refreshed = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0]++;
            }
        }, new IntentFilter(GroupListActivity.ACTION_GROUP_LIST_REFRESHED));
        final SdkServer.Group mine = server.addGroup("Mine", alice);
        final ChatGroupInfoActivity owner = open(stored(mine, alice));
        ListRow delete = row(owner, "nakamap_chat_group_info_delete_group");
        assertEquals(owner.getString(ResourceIds.getId("string", "nakamap_delete_group")),
                ((TextView) delete.findViewById(ResourceIds.getId("id", "nakamap_line_0"))).getText().toString());
        // The owner sees the delete text. Deleting removes the group from the server and empties
        // the private list.
        delete.performClick();
        clickDialogButton("nakamap_custom_dialog_footer_positive_button");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return owner.isFinishing();
            }
        });
        assertFalse(server.groups.containsKey(mine.uid));
        assertTrue(LocalPrefs.getGroupList("private", alice.uid).groups.isEmpty());
        // The receiver was registered after the leave, so this count covers the delete alone: one
        // refresh broadcast.
        assertEquals(1, refreshed[0]);
    }
}
