/*
 * Shows a chat group's settings screen (icon, name, description, wallpaper, members, invitation,
 * notification toggles, reporting and a leave-or-delete row), built mostly from group data cached
 * in LocalPrefs for the group id passed as the "gid" intent extra. onCreate sets up the action bar
 * and starts the sync helper. onResume rebuilds every row from the cache, starts the member load
 * and registers the picture-selected receiver that onPause unregisters. Edit mode is switched in
 * place and only unlocks the fields the cached permission allows. Image changes go through a
 * picker: values stashed in LocalPrefs temporaries are read back in onActivityResult, which
 * uploads the file and hands the response to nested callbacks that post runnables onto the UI
 * thread.
 */
package com.melvodor.libnakamap.activity.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.LightBox;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.GroupPermissionValue;
import com.melvodor.nakamap.sdk.AccuseAbuseClickListener;
import com.melvodor.nakamap.sdk.Analytics;
import com.melvodor.nakamap.sdk.AddMemberClickListener;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.CopyInvitationUrlClickListener;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.DeleteGroupConfirmListener;
import com.melvodor.nakamap.sdk.DeleteGroupRowClickListener;
import com.melvodor.nakamap.sdk.DescriptionClickListener;
import com.melvodor.nakamap.sdk.EditButtonClickListener;
import com.melvodor.nakamap.sdk.FriendsInfoToggleCallback;
import com.melvodor.nakamap.sdk.FriendshipSettings;
import com.melvodor.nakamap.sdk.GroupInfoBroadcastReceiver;
import com.melvodor.nakamap.sdk.GroupInfoSyncHelper;
import com.melvodor.nakamap.sdk.GroupInfoUpdatedRunnable;
import com.melvodor.nakamap.sdk.GroupListValue;
import com.melvodor.nakamap.sdk.GroupMemberLoader;
import com.melvodor.nakamap.sdk.GroupMembersCallback;
import com.melvodor.nakamap.sdk.IconChangeClickListener;
import com.melvodor.nakamap.sdk.IconUpdatedRunnable;
import com.melvodor.nakamap.sdk.InvitationUrlCallback;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.MembersClickListener;
import com.melvodor.nakamap.sdk.NameClickListener;
import com.melvodor.nakamap.sdk.NewsInfoToggleCallback;
import com.melvodor.nakamap.sdk.PartGroupCancelListener;
import com.melvodor.nakamap.sdk.PartGroupConfirmListener;
import com.melvodor.nakamap.sdk.PictureSelectDialogFragment;
import com.melvodor.nakamap.sdk.ImagePicker;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.TextFormat;
import com.melvodor.nakamap.sdk.UserGroupValue;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.sdk.WallpaperChangeClickListener;
import com.melvodor.nakamap.sdk.WallpaperLightBoxHideListener;
import com.melvodor.nakamap.sdk.WallpaperLightBoxShowListener;
import com.melvodor.nakamap.sdk.WallpaperPreviewClickListener;
import com.melvodor.nakamap.sdk.WallpaperUpdatedRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatGroupInfoActivity extends FragmentActivity {

    /**
     * Read from the "gid" extra in onCreate and used by setEditMode to look up the member's cached
     * group entry, so it must be set before any edit-mode change.
     */
    public String groupId;

    /**
     * Fallback destroyed flag, set in onDestroy, for platforms where the framework's isDestroyed
     * is not available.
     */
    private boolean destroyed;
    
    /**
     * Result handler for a group-info request. It forwards the typed response to the base callback
     * and then posts GroupInfoUpdatedRunnable, which receives this callback, so UI work happens on
     * the main thread.
     */
    public static final class GroupInfoCallback extends ApiClient.ApiCallback {
        public final ChatGroupInfoActivity activity;
        public UserInfo user;
        public String groupId;

        public GroupInfoCallback(ChatGroupInfoActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public final void onResponse(Object response) {
            // Casting to GroupInfoResponse makes any other response type fail here with a
            // ClassCastException before the base callback or the runnable run.
            super.onResponse((SettingsModel.GroupInfoResponse) response);
            activity.runOnUiThread(new GroupInfoUpdatedRunnable(this));
        }
    }

    /**
     * The helper is built at construction with this activity in both arguments; it is started in
     * onCreate and stopped in both onDestroy and finish.
     */
    private final LifecycleHelper syncHelper = new GroupInfoSyncHelper(this, this);

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Older devices use the
        // local flag instead, so setGroupInfo's guard works on every level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }

    /**
     * Captured once when the activity object is created; onResume also reads
     * SessionStore.getCurrentUser() again for some rows, so the two can differ if the session
     * changes meanwhile.
     */
    public final UserInfo currentUser = SessionStore.getCurrentUser();

    /**
     * Kept false by onResume, so returning to the screen always leaves edit mode.
     */
    private boolean editing;

    /**
     * Registered in onResume for PictureSelectDialogFragment.ACTION_PICTURE_SELECTED and
     * unregistered in onPause, so it only listens while the screen is in the foreground.
     */
    private final BroadcastReceiver receiver = new GroupInfoBroadcastReceiver(this);

    /**
     * Flips the edit flag and reapplies it, so two calls in a row return the screen to its
     * original state.
     */
    public void toggleEditable() {
        editing = !editing;
        setEditMode(editing);
    }

    /**
     * Entering edit mode enables only the controls whose permission flag is set, and does nothing
     * at all when the member has no cached group entry. Leaving edit mode disables every control
     * unconditionally, whatever the permissions.
     */
    private void setEditMode(boolean edit) {
        UserGroupValue groupInfo = LocalPrefs.getGroup(groupId, currentUser.uid);

        ListRow iconAndNameRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_icon_and_name_row"));
        FramedImageLoader icon = (FramedImageLoader) iconAndNameRow.getComponent(0);
        ListRow wallpaperRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_wallpaper"));
        FramedImageLoader wallpaperIcon = (FramedImageLoader) wallpaperRow.getComponent(0);
        EditText name = (EditText) iconAndNameRow.getComponent(1);
        EditText description = (EditText) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_description"));
        if (edit) {
            if (groupInfo != null) {
                GroupPermissionValue permission = groupInfo.permission;
                if (permission.canUpdateIcon) {
                    icon.setImageChangeButtonVisible(true);
                }

                if (permission.canUpdateName) {
                    name.setEnabled(true);
                }

                if (permission.canUpdateDescription) {
                    description.setEnabled(true);
                }

                if (permission.canUpdateWallpaper) {
                    wallpaperIcon.setImageChangeButtonVisible(true);
                    // The wallpaper row carries a preview click listener from setGroupInfo; making
                    // it unclickable while editing leaves the image-change button as the wallpaper
                    // row's active tap target.
                    wallpaperRow.setClickable(false);
                }
            }
        } else {
            icon.setImageChangeButtonVisible(false);
            name.setEnabled(false);
            description.setEnabled(false);

            wallpaperIcon.setImageChangeButtonVisible(false);
            // Restores the row's clickability so tapping it opens the wallpaper preview again
            // outside edit mode.
            wallpaperRow.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.getId("layout", "nakamap_chat_group_info_activity"));
        findViewById(ResourceIds.getId("id", "nakamap_action_bar"));

        // Requires the launching intent to carry extras with a "gid" string; without extras
        // getExtras() returns null and this line throws.
        groupId = getIntent().getExtras().getString("gid");

        // The group detail must already be cached for this user, since its name and join status
        // are read right away without a null check.
        GroupDetailValue groupInfo = LocalPrefs.getGroupDetail(groupId, SessionStore.getCurrentUser().uid);
        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        ActionBar.BackableContent content = (ActionBar.BackableContent) actionBar.getContent();
        content.setText(groupInfo.getName());
        content.setOnBackButtonClickListener(new BackButtonListener(this));

        // The edit button is added only when the cached join status is something other than
        // "not_joined", so non-members never get a way to enter edit mode.
        if (!"not_joined".equals(groupInfo.getJoinStatus())) {
            ActionBar.Button editButton = new ActionBar.Button(this);
            editButton.setIconImage(ResourceIds.getId("drawable", "nakamap_action_bar_button_edit_selector_01"));
            editButton.setOnClickListener(new EditButtonClickListener(this));
            actionBar.addButton(editButton);
        }
        
        findViewById(ResourceIds.getId("id", "nakamap_ad")).setVisibility(View.VISIBLE);
        
        // Starting the sync helper last means the layout, action bar and groupId are all in place
        // before it runs.
        syncHelper.start();
    }

    @Override
    protected void onDestroy() {
        // Stopped before the flag is set and before super.onDestroy, so the helper is shut down
        // while the activity is still intact.
        syncHelper.stop();
        destroyed = true;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration at the end of onResume; unregistering on every pause keeps
        // registrations from stacking up across resume cycles.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    /**
     * Stores PICTURE_TYPE 1 together with the token, group uid and user uid as temporaries.
     * onActivityResult reads them back and, for type 1, uploads the picked image as the wallpaper.
     * The dialog is tagged with its canonical class name in the fragment manager.
     */
    public static void showWallpaperPictureDialog(ChatGroupInfoActivity activity, GroupDetailValue groupInfo, UserInfo user) {
        Analytics.track("BUTTON-CHAT_GROUP_INFO_CHANGE_WALLPAPER");
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "PICTURE_TYPE", Integer.valueOf(1));
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "TOKEN", user.token);
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "GROUP_UID", groupInfo.getUid());
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "USER_UID", user.uid);
        PictureSelectDialogFragment.newInstance(ResourceIds.getId("string", "nakamap_update_wallpaper"), false, false)
                .show(activity.getSupportFragmentManager(), PictureSelectDialogFragment.class.getCanonicalName());
    }

    /**
     * Static entry point that lets code holding only the activity reference rebuild the private
     * leave-or-delete row.
     */
    public static void updateDeleteGroupRow(ChatGroupInfoActivity activity, UserGroupValue groupInfo) {
        activity.setupDeleteGroupRow(groupInfo);
    }

    /**
     * Uses the text-only android.text.ClipboardManager obtained through the "clipboard" service
     * name, then confirms the copy with a short toast.
     */
    public static void copyToClipboard(ChatGroupInfoActivity activity, String text) {
        ((ClipboardManager) activity.getSystemService("clipboard")).setText(text);
        Toast.makeText(activity, ResourceIds.getId("string", "nakamap_copied_to"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the leave-or-delete container unless the member has joined and may either delete or
     * leave. The label is chosen from the public flag and the delete permission: for example,
     * status "joined", canPart true, canDelete false and isPublic true gives the public-group
     * leave text.
     */
    private void setupDeleteGroupRow(final UserGroupValue groupInfo) {
        String status = groupInfo.joinStatus;
        GroupPermissionValue permission = groupInfo.permission;
        // Because the permission null check sits inside this condition, permission is known to be
        // non-null in the else branch that reads canDelete.
        boolean permit = !"not_joined".equals(status)
                && (permission != null && (permission.canDelete || permission.canPart));
        if (permit == false) {
            findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_delete_group_container")).setVisibility(View.GONE);
        } else {
            // canDelete is treated as ownership; an owner always gets the delete label, even for a
            // public group.
            final boolean owner = permission.canDelete;
            String text;
            if (groupInfo.isPublic && !owner) {
                text = getString(ResourceIds.getId("string", "nakamap_part_from_this_public"));
            } else if (owner) {
                text = getString(ResourceIds.getId("string", "nakamap_delete_group"));
            } else {
                text = getString(ResourceIds.getId("string", "nakamap_part_from_this_group"));
            }

            // ここでレイアウトとの結び付け開始
            final ListRow partGroupRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_delete_group"));
            ((ListRow.OneLine) partGroupRow.getComponent(1)).setText(text);
            ((ImageView) partGroupRow.getComponent(2)).setImageResource(ResourceIds.getId("drawable", "nakamap_ico_arrow"));

            // The listener receives the owner flag computed above along with the row and group
            // entry.
            partGroupRow.setOnClickListener(new DeleteGroupRowClickListener(this, owner, partGroupRow, groupInfo));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Edit mode is reset before the rows are refilled, so every field starts disabled after a
        // resume.
        editing = false;
        setEditMode(false);

        // Reloaded from the cache on each resume rather than reusing onCreate's copy, so changes
        // saved while the screen was away appear here.
        GroupDetailValue groupInfo = LocalPrefs.getGroupDetail(groupId, SessionStore.getCurrentUser().uid);
        setGroupInfo(groupInfo, this.currentUser);

        ListRow groupAdminRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_group_owner"));
        FramedImageLoader groupAdminIcon = (FramedImageLoader) groupAdminRow.getComponent(0);
        ListRow.TwoLine twoLine = (ListRow.TwoLine) groupAdminRow.getComponent(1);

        // add member
        ChatGroupInfoMembersLayout membersLayout = (ChatGroupInfoMembersLayout) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_members_layout"));
        // The total member count comes from the cached detail; the member list itself is fetched
        // by the loader wired up below.
        membersLayout.setNumberOfUsers(groupInfo.getTotalUsers());

        // The callback receives the group admin row's icon and two-line text as well as the
        // members layout, so a single member load fills both.
        GroupMembersCallback membersCallback = new GroupMembersCallback(this, this, groupAdminIcon, twoLine, membersLayout);
        GroupMemberLoader memberLoader = new GroupMemberLoader(this, groupInfo, membersCallback);
        membersLayout.setMemberLoader(memberLoader);
        membersLayout.setOnClickListener(new MembersClickListener(this, groupInfo));
        membersLayout.loadMembers();

        GroupPermissionValue permission = groupInfo.getPermission();

        // setup add member row
        Button addMemberButton = (Button) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_add_friend"));
        // Only the container is hidden here; the button below may still get a listener even when
        // invites are not permitted.
        if (permission.canInvite == false) {
            findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_add_friend_container")).setVisibility(View.GONE);
        }
        // The copy-invitation-URL mode takes precedence: when both flags are set the button is
        // relabelled and copies the URL instead of opening the add-member flow.
        if (permission.canCopyInvitationUrl) {
            final InvitationUrlCallback callback = new InvitationUrlCallback(this, this);
            addMemberButton.setText(ResourceIds.getId("string", "nakamap_copy_invitation_url"));
            addMemberButton.setOnClickListener(new CopyInvitationUrlClickListener(this, groupInfo, callback));
        } else if (permission.canInvite) {
            addMemberButton.setOnClickListener(new AddMemberClickListener(this, groupInfo));
        }

        // setup receive information row

        UserInfo currentUser = SessionStore.getCurrentUser();
        // The receive-information area is shown only for official groups; otherwise it keeps the
        // visibility set in the layout.
        if (groupInfo.isOfficial()) {
            findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_recive_information_area")).setVisibility(View.VISIBLE);

            final ListRow userInfoRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_recive_friends_information"));
            ((ListRow.OneLine) userInfoRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_friends")));
            CustomCheckbox checkBox = (CustomCheckbox) userInfoRow.getComponent(2);

            // The checkbox is made non-focusable and non-clickable, so taps reach the row area's
            // listener, which sends the change to the server instead of flipping the box locally.
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            // The initial state comes from FriendshipSettings for the current user, not from the
            // group data.
            checkBox.setChecked(FriendshipSettings.isFriendsInfoEnabled(currentUser.uid));

            // The listener's constructor is private to this class, so activity and user are
            // injected through setters before it is attached.
            FriendsInfoToggleListener listener = new FriendsInfoToggleListener();
            listener.setActivity(this);
            listener.setUser(currentUser);
            userInfoRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setOnClickListener(listener);

            final ListRow recieveNewsRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_recive_news_information"));
            ((ListRow.OneLine) recieveNewsRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_apps_info")));
            CustomCheckbox newsCheckBox = (CustomCheckbox) recieveNewsRow.getComponent(2);
            newsCheckBox.setFocusable(false);
            newsCheckBox.setClickable(false);
            newsCheckBox.setChecked(FriendshipSettings.isNewsInfoEnabled(currentUser.uid));

            NewsInfoToggleListener recieveNewsListener = new NewsInfoToggleListener();
            recieveNewsListener.setActivity(this);
            recieveNewsListener.setUser(currentUser);
            recieveNewsRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setOnClickListener(recieveNewsListener);
        }

        // setup location information row
        final View locationInfoSelector =
                findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_location_settings_container"));
        // The location settings and push settings rows are hidden on every resume, whatever the
        // group or permission.
        locationInfoSelector.setVisibility(View.GONE);

        final ListRow pushSettingsRow =
                (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_push_settings"));
        pushSettingsRow.setVisibility(View.GONE);

        // The leave-or-delete row needs the member's own group entry; when none is cached,
        // setupDeleteGroupRow is skipped and the row keeps its layout state.
        UserGroupValue myGroup = LocalPrefs.getGroup(groupInfo.getUid(), this.currentUser.uid);
        if (myGroup != null) {
            setupDeleteGroupRow(myGroup);
        }

        final View container =
                findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_accuse_abuse_container"));

        // When the group cannot be reported the whole container is hidden; otherwise the tap is
        // handled on the container rather than on the inner row.
        if (groupInfo.isReportable()) {
            final ListRow accuseAbuseRow =
                    (ListRow) container.findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_accuse_abuse"));

            ((ListRow.OneLine) accuseAbuseRow.getComponent(1)).setText(
                    getString(ResourceIds.getId("string", "nakamap_accuse")));

            container.setOnClickListener(new AccuseAbuseClickListener(this, groupInfo));
        } else {
            container.setVisibility(View.GONE);
        }

        LocalBroadcastManager broadcastManager =
                LocalBroadcastManager.getInstance(getApplicationContext());

        IntentFilter filter = new IntentFilter();
        filter.addAction(PictureSelectDialogFragment.ACTION_PICTURE_SELECTED);
        // Registered at the very end so the receiver only goes live after every row has been
        // configured.
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Fills the icon, name, wallpaper and description from the given detail and rebinds their
     * click handlers. It is public, so it can be reached outside onResume; the guard skips all
     * view work once the activity is finishing or destroyed.
     */
    public void setGroupInfo(GroupDetailValue groupInfo, final UserInfo currentUser) {
        if (isFinishing() || isDestroyed())
            return;

        ListRow iconAndNameRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_icon_and_name_row"));
        FramedImageLoader icon = (FramedImageLoader) iconAndNameRow.getComponent(0);
        // The icon URL always comes from the detail object, while the wallpaper below comes from
        // the member's own group entry.
        icon.loadImage(groupInfo.getIconUrl());
        icon.getImageChangeButton().setOnClickListener(new IconChangeClickListener(this, currentUser, groupInfo));

        final EditText name = (EditText) iconAndNameRow.getComponent(1);
        name.setText(TextFormat.format(this, groupInfo.getName()));
        name.setOnClickListener(new NameClickListener(this, name, currentUser, groupInfo));

        final ListRow wallpaperRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_wallpaper"));
        FramedImageLoader wallpaperIcon = (FramedImageLoader) wallpaperRow.getComponent(0);

        UserGroupValue myGroupInfo = LocalPrefs.getGroup(groupInfo.getUid(), currentUser.uid);
        // Loads the wallpaper URL only when a member entry exists and its wallpaper is non-empty;
        // otherwise the bundled placeholder thumbnail is shown.
        if (myGroupInfo != null && !TextUtils.isEmpty(myGroupInfo.wallpaper)) {
            wallpaperIcon.loadImage(myGroupInfo.wallpaper);
        } else {
            wallpaperIcon.getImageLoaderView().setImageResource(ResourceIds.getId("drawable", "nakamap_thumb_wallpaper"));
        }

        // A new LightBox is created on each call, and its show and hide listeners are attached
        // after the row's preview listener already holds it.
        final LightBox lightBox = new LightBox(this);
        wallpaperRow.setOnClickListener(new WallpaperPreviewClickListener(this, lightBox, wallpaperIcon));

        lightBox.onShowListener = new WallpaperLightBoxShowListener(this);
        lightBox.onHideListener = new WallpaperLightBoxHideListener(this);

        // myGroupInfo may be null here; the change listener is given it as is, alongside the group
        // detail.
        wallpaperIcon.getImageChangeButton().setOnClickListener(
                new WallpaperChangeClickListener(this, myGroupInfo, groupInfo, currentUser));

        final ListRow.OneLine headline = (ListRow.OneLine) wallpaperRow.getComponent(1);
        headline.setText(getString(ResourceIds.getId("string", "nakamap_group_wallpaper")));

        EditText description = (EditText) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_description"));
        description.setText(TextFormat.format(this, groupInfo.getDescription()));
        description.setOnClickListener(new DescriptionClickListener(this, description, currentUser, groupInfo));
    }

    /**
     * Result handler for an icon upload. groupId and user must be set before the request is sent,
     * as onActivityResult does, because both are used to find and save the cached detail.
     */
    public final static class IconUploadCallback extends ApiClient.ApiCallback {
        public final ChatGroupInfoActivity activity;
        String groupId;
        public UserInfo user;

        public IconUploadCallback(ChatGroupInfoActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public final void onResponse(final Object response) {
            SettingsModel.GroupIconResponse iconResponse = (SettingsModel.GroupIconResponse) response;
            // Copies the cached detail through its builder, replaces only the icon with the URL
            // returned by the server, and saves the result. The cache therefore holds the new icon
            // before the base callback runs and the UI runnable is posted.
            GroupDetailValue savedDetail = LocalPrefs.getGroupDetail(groupId, user.uid);
            GroupDetailValue.Builder edit = new GroupDetailValue.Builder(savedDetail);
            edit.icon = iconResponse.group.getIconUrl();

            final GroupDetailValue updatedGroupInfo = edit.build();
            LocalPrefs.saveGroupDetail(updatedGroupInfo, user.uid);

            super.onResponse(iconResponse);
            activity.runOnUiThread(new IconUpdatedRunnable(this, updatedGroupInfo));
        }
    }

    /**
     * Result handler for a wallpaper upload. Unlike the icon callback it writes nothing to the
     * cache itself; the typed response is passed straight to WallpaperUpdatedRunnable on the UI
     * thread.
     */
    public static final class WallpaperUploadCallback extends ApiClient.ApiCallback {
        public final ChatGroupInfoActivity activity;
        public UserInfo user;
        public String groupId;

        public WallpaperUploadCallback(ChatGroupInfoActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public final void onResponse(final Object obj) {
            SettingsModel.GroupWallpaperResponse response = (SettingsModel.GroupWallpaperResponse) obj;
            super.onResponse(response);

            activity.runOnUiThread(new WallpaperUpdatedRunnable(this, response));
        }

    }

    /**
     * Click handler for the friends-information row. The private constructor means only this
     * activity creates it, and setActivity and setUser must both be called before the first click.
     */
    public static final class FriendsInfoToggleListener implements View.OnClickListener {
        private ChatGroupInfoActivity activity;

        private UserInfo user;

        private FriendsInfoToggleListener() {
        }

        /**
         * Static accessors expose the private fields to code that holds only the listener
         * instance.
         */
        public static UserInfo getUser(FriendsInfoToggleListener listener) {
            return listener.user;
        }

        public static ChatGroupInfoActivity getActivity(FriendsInfoToggleListener listener) {
            return listener.activity;
        }

        public final void setActivity(ChatGroupInfoActivity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            final ListRow userInfoRow =
                    (ListRow) activity.findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_recive_friends_information"));
            CustomCheckbox checkBox = (CustomCheckbox) userInfoRow.getComponent(2);
            // Reads the box's current state and asks for the opposite: a checked box sends on=0
            // and an unchecked one sends on=1. The box itself is only updated later by the
            // callback, which receives the old value.
            final boolean receive = checkBox.isChecked();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", user.token);
            params.put("on", receive ? "0" : "1");

            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            dialog.show();

            // The same progress dialog is passed to the callback's constructor and registered
            // through setProgress, so it stays tied to the request until the response comes back.
            ApiClient.ApiCallback callback = new FriendsInfoToggleCallback(this, activity, userInfoRow, receive, dialog);
            callback.setProgress(dialog);
            ApiClient.setFriendsInfoEnabled(params, callback);
        }

    }

    /**
     * Same flow as the friends-information listener, but it reads the news row's checkbox and
     * calls the news endpoint.
     */
    public static final class NewsInfoToggleListener implements View.OnClickListener {
        private ChatGroupInfoActivity activity;

        private UserInfo user;

        private NewsInfoToggleListener() {
        }

        public static UserInfo getUser(NewsInfoToggleListener listener) {
            return listener.user;
        }

        public static ChatGroupInfoActivity getActivity(NewsInfoToggleListener listener) {
            return listener.activity;
        }

        public final void setActivity(ChatGroupInfoActivity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            final ListRow userInfoRow =
                    (ListRow) activity.findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_recive_news_information"));
            CustomCheckbox checkBox = (CustomCheckbox) userInfoRow.getComponent(2);
            final boolean receive = checkBox.isChecked();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", user.token);
            // As in the friends toggle, the requested value is the inverse of the box's current
            // state: checked becomes "0", unchecked becomes "1".
            params.put("on", receive ? "0" : "1");

            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            dialog.show();
            ApiClient.ApiCallback callback = new NewsInfoToggleCallback(this, activity, userInfoRow, receive, dialog);
            callback.setProgress(dialog);
            ApiClient.setNewsInfoEnabled(params, callback);

        }
    }

    /**
     * Asks the member to confirm leaving the group. Public groups get the public-group question
     * with no title, while private groups get a different message plus a title.
     */
    public final void showPartGroupDialog(final ListRow partGroupRow, final UserGroupValue groupInfo) {
        String dialogMessage;

        // ダイアログを表示する
        if (groupInfo.isPublic) {
            dialogMessage = getString(ResourceIds.getId("string", "nakamap_part_from_this_public_group_question"));
        } else {
            dialogMessage = getString(ResourceIds.getId("string", "nakamap_if_you_part"));
        }

        CustomDialog dialog = CustomDialog.createTextDialog(this, dialogMessage);

        // 非公開の場合のみダイアログタイトルをつける
        if (groupInfo.isPublic == false) {
            dialog.setTitle(ResourceIds.getId("string", "nakamap_part_from_this_group_question"));
        }

        dialog.setPositiveButton(getString(ResourceIds.getId("string", "nakamap_part")),
                new PartGroupConfirmListener(this, groupInfo, dialog, partGroupRow));

        dialog.setNegativeButton(getString(ResourceIds.getId("string", "nakamap_cancel")),
                new PartGroupCancelListener(this, dialog, partGroupRow));

        dialog.show();
        // The row is disabled while the dialog is open, which keeps further taps from opening
        // another dialog; both dialog listeners receive the row.
        partGroupRow.setEnabled(false);

    }

    /**
     * Asks for confirmation before deleting the group. Its cancel button reuses the same cancel
     * listener type as the leave dialog, and it also disables the row while shown.
     */
    public final void showDeleteGroupDialog(final ListRow partGroupRow, final UserGroupValue groupInfo) {
        CustomDialog dialog = CustomDialog.createTextDialog(this, getString(ResourceIds.getId("string", "nakamap_if_you_delete")));
        dialog.setTitleText(getString(ResourceIds.getId("string", "nakamap_delete_this_group")));

        dialog.setPositiveButton(getString(ResourceIds.getId("string", "nakamap_delete")),
                new DeleteGroupConfirmListener(this, groupInfo, dialog, partGroupRow));

        dialog.setNegativeButton(getString(ResourceIds.getId("string", "nakamap_cancel")),
                new PartGroupCancelListener(this, dialog, partGroupRow));

        dialog.show();
        partGroupRow.setEnabled(false);
    }

    /**
     * Removes a group from the member's cached list and its own cache entry. The list folder is
     * "public" or "private" according to the group's flag, and the cached list must exist or
     * reading its groups throws.
     */
    public static void removeGroupFromCache(UserGroupValue groupInfo, String userUid) {
        final String chatsFolder = groupInfo.isPublic ? "public" : "private";
        GroupListValue local = LocalPrefs.getGroupList(chatsFolder, userUid);

        List<GroupDetailValue> groups = local.groups;

        GroupDetailValue toRemove = null;
        // Linear search that stops at the first entry whose uid matches, so a duplicate entry for
        // the same uid would stay in the list.
        for (GroupDetailValue groupDetailValue : groups) {
            if (groupInfo.uid.equals(groupDetailValue.getUid())) {
                toRemove = groupDetailValue;
                break;
            }
        }

        if (toRemove != null) {
            // Removes the entry from the loaded list in place, then hands that same list to the
            // builder; if nothing matched, the list is saved back unchanged.
            groups.remove(toRemove);
        }

        GroupListValue.Builder edit = new GroupListValue.Builder(local);
        edit.groups = groups;

        LocalPrefs.saveGroupList(edit.build(), userUid);

        // The per-group entry is deleted even when no list entry was found.
        LocalPrefs.deleteGroup(groupInfo.uid, userUid);
    }

    @Override
    public void finish() {
        // The helper is also stopped in onDestroy, so an activity that finishes itself calls stop
        // twice.
        super.finish();
        syncHelper.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Used only on the second request path; it stays 640 for picture types 0 and 1 and becomes
        // 0 otherwise.
        int cropSize = 640;
        // These temporaries were stored before the picker opened; showWallpaperPictureDialog
        // writes them together with PICTURE_TYPE 1.
        final String token = (String) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "TOKEN", null);
        final String groupUid = (String) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "GROUP_UID", null);
        final String userUid = (String) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "USER_UID", null);
        // Request code 20001 reads the output path stored under TAKE_PICTURE_OUTPUT_PATH and
        // passes it to ImagePicker.pick as a Uri; 20002 picks from the returned intent data only.
        if (requestCode == 20001) {
            if (resultCode == Activity.RESULT_OK) {
                String imagePath =
                        (String) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "TAKE_PICTURE_OUTPUT_PATH", null);
                Uri outputPath = Uri.parse(imagePath);

                // A missing PICTURE_TYPE yields -1, so size becomes 0 and the later switch returns
                // without uploading anything.
                final int pictureType = (Integer) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "PICTURE_TYPE", -1);
                int size;
                switch (pictureType) {
                    case 0:
                        size = 640;
                        break;
                    case 1:
                        size = 640;
                        break;

                    default:
                        size = 0;
                        break;
                }

                ImagePicker.Result result = ImagePicker.pick(this, data, outputPath, size, -1);
                // A null file skips both uploads and falls through to the sorry toast at the end
                // of the method.
                if (result.file != null) {
                    switch (pictureType) {
                        // Type 0 uploads the picked file as the group icon, and type 1 below
                        // uploads it as the wallpaper. Each shows a progress dialog owned by its
                        // callback and fills the callback's groupId and user from the stored uids
                        // before sending.
                        case 0: {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                            dialog.show();
                            IconUploadCallback apiCallback = new IconUploadCallback(this);
                            apiCallback.setProgress(dialog);
                            apiCallback.groupId = groupUid;
                            // The callback's user is looked up by the stored uid rather than taken
                            // from currentUser, so the upload is tied to the account that started
                            // it.
                            apiCallback.user = SessionStore.getUser(userUid);

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            params.put("uid", groupUid);
                            params.put("icon", result.file.getAbsolutePath());
                            ApiClient.updateGroupIcon(params, apiCallback);
                            return;
                        }

                        case 1: {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                            dialog.show();
                            WallpaperUploadCallback apiCallback =
                                    new WallpaperUploadCallback(this);
                            apiCallback.setProgress(dialog);
                            apiCallback.groupId = groupUid;
                            apiCallback.user = SessionStore.getUser(userUid);

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            params.put("uid", groupUid);
                            params.put("wallpaper", result.file.getAbsolutePath());
                            ApiClient.updateGroupWallpaper(params, apiCallback);
                            return;
                        }

                        default:
                            return;

                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Any request code other than 20001 or 20002 is ignored without a message.
            if (requestCode != 20002) {
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            // A result code that is neither OK nor CANCELED skips this block and ends at the sorry
            // toast below.
            if (resultCode == Activity.RESULT_OK) {
                int pictureType = (Integer) LocalPrefs.getTemporary("CHAT_GROUP_INFO", "PICTURE_TYPE", -1);
                switch (pictureType) {
                    case 0:
                    case 1:
                        break;

                    default:
                        cropSize = 0;
                        break;
                }

                // This overload takes no output Uri; for example, with PICTURE_TYPE 1 the crop
                // size stays 640 and the file goes to the wallpaper upload.
                ImagePicker.Result result = ImagePicker.pick(this, data, cropSize, -1);
                if (result.file != null) {
                    switch (pictureType) {
                        case 0: {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                            dialog.show();
                            IconUploadCallback apiCallback = new IconUploadCallback(this);
                            apiCallback.setProgress(dialog);
                            apiCallback.groupId = groupUid;
                            apiCallback.user = SessionStore.getUser(userUid);

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            params.put("uid", groupUid);
                            params.put("icon", result.file.getAbsolutePath());
                            ApiClient.updateGroupIcon(params, apiCallback);
                            return;
                        }

                        case 1: {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                            dialog.show();
                            WallpaperUploadCallback apiCallback =
                                    new WallpaperUploadCallback(this);
                            apiCallback.setProgress(dialog);
                            apiCallback.groupId = groupUid;
                            apiCallback.user = SessionStore.getUser(userUid);

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            params.put("uid", groupUid);
                            params.put("wallpaper", result.file.getAbsolutePath());
                            ApiClient.updateGroupWallpaper(params, apiCallback);
                            return;
                        }

                        default:
                            return;

                    }
                }
            }
        }
        // Reached when a picked file is null on either path, or when the second path returns a
        // result code that is neither OK nor CANCELED.
        Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")),
                Toast.LENGTH_SHORT).show();
    }

}
