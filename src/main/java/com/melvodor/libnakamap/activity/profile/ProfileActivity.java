/*
 * Shows one user's profile screen and the requests behind it. Static launch helpers pack the
 * user's fields into a Bundle with path "/profile" and pass it to Navigator.open. onCreate turns
 * those extras into a ProfileFragment, and each onResume fetches the profile again and listens for
 * profile-update broadcasts until onPause. Network results arrive in the nested ApiCallback
 * subclasses, which carry their request context in public fields, may write to SessionStore or
 * LocalPrefs, and then post a matching *Finished runnable to the UI thread. Images from the camera
 * or gallery return through onActivityResult, which reads values stashed in LocalPrefs temporary
 * storage under "PROFILE" and uploads them as a cover or an icon.
 */
package com.melvodor.libnakamap.activity.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.AdComponent;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ProfileCover;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.GroupPermissionValue;
import com.melvodor.nakamap.sdk.ProfileReceiver;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.EditButtonListener;
import com.melvodor.nakamap.sdk.UserImagesCallback;
import com.melvodor.nakamap.sdk.CoverImageClickListener;
import com.melvodor.nakamap.sdk.IconImageClickListener;
import com.melvodor.nakamap.sdk.NameClickListener;
import com.melvodor.nakamap.sdk.DescriptionClickListener;
import com.melvodor.nakamap.sdk.StartChatClickListener;
import com.melvodor.nakamap.sdk.BannerClickListener;
import com.melvodor.nakamap.sdk.ShowSettingClickListener;
import com.melvodor.nakamap.sdk.ReadMoreClickListener;
import com.melvodor.nakamap.sdk.GroupItemClickListener;
import com.melvodor.nakamap.sdk.TrashClickListener;
import com.melvodor.nakamap.sdk.CancelActionListener;
import com.melvodor.nakamap.sdk.ConfirmActionListener;
import com.melvodor.nakamap.sdk.ConfirmRemoveListener;
import com.melvodor.nakamap.sdk.ConfirmReportListener;
import com.melvodor.nakamap.sdk.CoverUploadFinished;
import com.melvodor.nakamap.sdk.IconUploadFinished;
import com.melvodor.nakamap.sdk.ProfileUpdateFinished;
import com.melvodor.nakamap.sdk.UserDetailFinished;
import com.melvodor.nakamap.sdk.GenericFinished;
import com.melvodor.nakamap.sdk.ProgressFinished;
import com.melvodor.nakamap.sdk.ProfileErrorFinished;
import com.melvodor.nakamap.sdk.ProfileResponseFinished;
import com.melvodor.nakamap.sdk.StoreFinished;
import com.melvodor.nakamap.sdk.ReloadFinished;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.Navigator;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.BroadcastActions;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.ApiClient.ApiCallback;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.GroupKeys;
import com.melvodor.nakamap.sdk.ImagePicker;
import com.melvodor.nakamap.sdk.ImagePicker.Result;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.TimeFormat;
import com.melvodor.nakamap.sdk.PublicGroups;
import com.melvodor.nakamap.sdk.Member;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.sdk.TextFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launches must supply an extras Bundle: onCreate, onActivityResult, getUserImages and
 * ProfileLoadCallback all read getIntent().getExtras() without a null check. EXTRA_TOKEN and
 * EXTRA_USER_UID are the keys the profile request in onResume depends on.
 */
public class ProfileActivity extends FragmentActivity {
    /**
     * Handles the reply to ApiClient.uploadCover, which onActivityResult sends for picture type 0.
     * Unlike the icon callback it changes no cached user data. It only posts CoverUploadFinished,
     * handing over itself, so its public fields are the data that runnable receives.
     */
    public static final class CoverUploadCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        /**
         * Copied from the temporary "USER_UID" value in onActivityResult, and null if none was
         * stored.
         */
        public String userUid;

        CoverUploadCallback(ProfileActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public final ProfileActivity activity;

        /**
         * Keeps the dialog in a field for the *Finished runnable and also gives it to
         * ApiCallback.setProgress. Every caller in this file does this before passing the callback
         * to ApiClient.
         */
        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            activity.runOnUiThread(new CoverUploadFinished(this));
        }
    }

    /**
     * Handles the reply to ApiClient.uploadIcon, which onActivityResult sends for picture type 1.
     * Before any UI work it updates the cached user record with the new icon and announces the
     * change.
     */
    public static final class IconUploadCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        public String userUid;

        IconUploadCallback(ProfileActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public final ProfileActivity activity;

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            // The cast assumes the icon upload always answers with a UserNameResponse; any other
            // type throws ClassCastException on the thread that calls onResponse.
            final SettingsModel.UserNameResponse uploadResponse = (SettingsModel.UserNameResponse) response;
            // The builder starts from the stored record for userUid, so every field except iconUrl
            // is kept when the user is saved again.
            UserInfo.Builder builder = new UserInfo.Builder(SessionStore.getUser(userUid));
            // The new icon URL is taken from the response's name field.
            builder.iconUrl = uploadResponse.name;
            SessionStore.saveUser(builder.build());
            // The user is saved before the broadcast is sent, so any receiver that reacts to
            // "profile_updated" reads the new icon from SessionStore.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("profile_updated"));
            activity.runOnUiThread(new IconUploadFinished(this));
        }
    }

    /**
     * Writes one edited profile field into the cached user after the server accepts it. The field
     * string picks the builder slot: "name" replaces the name and "description" replaces the
     * description. For example, field "description" with value "hi" changes only the description.
     * Any other field string leaves the copy unchanged, but it is still saved and broadcast.
     */
    public static final class ProfileUpdateCallback extends ApiCallback {
        public String uid;
        public String field;
        public String value;
        public TextView nameView;
        public ProgressDialog progressDialog;
        private final Activity activity;

        public ProfileUpdateCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            // Reads the record keyed by uid at response time, not when the request was made, so
            // changes stored in between are kept.
            final UserInfo prev = SessionStore.getUser(uid);
            UserInfo.Builder builder = new UserInfo.Builder(prev);
            if ("name".equals(field)) {
                builder.name = value;
            } else if ("description".equals(field)) {
                builder.description = value;
            }
            SessionStore.saveUser(builder.build());
            // As in IconUploadCallback, the save comes before the broadcast and the UI runnable,
            // so both see the updated record.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("profile_updated"));
            activity.runOnUiThread(new ProfileUpdateFinished(this));
        }
    }

    /**
     * Handles the user-detail reply requested by ProfileFragment.fetchProfileDetail. userUid is
     * the profile being viewed and ownerUid is the session user at request time. Both travel to
     * UserDetailFinished together with the parsed response.
     */
    public static final class UserDetailCallback extends ApiCallback {
        public String userUid;
        public String ownerUid;
        public ProgressDialog progressDialog;
        public final Activity activity;

        UserDetailCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            final SettingsModel.UserDetailResponse userDetailResponse = (SettingsModel.UserDetailResponse) response;
            activity.runOnUiThread(new UserDetailFinished(this, userDetailResponse));
        }
    }

    /**
     * The response body is never read. Success is reported only by posting GenericFinished, which
     * receives this callback and its progressDialog.
     */
    public static final class GenericCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        public final Activity activity;

        public GenericCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            activity.runOnUiThread(new GenericFinished(this));
        }
    }

    /**
     * Like GenericCallback, it ignores the response and posts ProgressFinished with itself on the
     * UI thread.
     */
    public static final class ProgressCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        public final Activity activity;

        public ProgressCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            activity.runOnUiThread(new ProgressFinished(this));
        }
    }

    /**
     * Final step of the add-member chain started by AddMemberCallback. It stores the session
     * user's uid in LocalPrefs under the key GroupKeys derives from the returned group, then posts
     * StoreFinished with the parsed GroupResponse.
     */
    public static final class StoreCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        private final Activity activity;

        public StoreCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            final SettingsModel.GroupResponse groupResponse = (SettingsModel.GroupResponse) response;
            // SessionStore.getCurrentUser() must be non-null here, because its uid is read
            // directly on the callback's thread.
            LocalPrefs.set(GroupKeys.key(groupResponse.group), SessionStore.getCurrentUser().uid);
            activity.runOnUiThread(new StoreFinished(this, groupResponse));
        }
    }

    /**
     * Chains two requests. After the first add-member reply it caches the member locally and then
     * sends ApiClient.addGroupMember with a fresh StoreCallback. That second callback reuses this
     * callback's progress dialog, so both requests report through the same dialog.
     */
    public static final class AddMemberCallback extends ApiCallback {
        public String token;
        public String groupUid;
        public Member user;
        private ProgressDialog progressDialog;
        private final Activity activity;

        public AddMemberCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            final SettingsModel.AddMemberResponse addMemberResponse = (SettingsModel.AddMemberResponse) response;

            // With user left null the local member cache is skipped, but the second request is
            // still sent.
            if (user != null) {
                LocalPrefs.addMember(user, groupUid);
            }

            StoreCallback callback = new StoreCallback(activity);
            callback.setProgressDialog(progressDialog);
            Map<String, Object> params = new HashMap<String, Object>();
            // The uid sent comes from the server's reply, not from the user field. count and
            // members_count are always the string "1", so exactly one member is reported per call.
            params.put("uid", addMemberResponse.user.uid);
            params.put("token", token);
            params.put("count", "1");
            params.put("members_count", "1");
            params.put("group", groupUid);
            ApiClient.addGroupMember(params, callback);
        }
    }

    /**
     * Hands the parsed GroupResponse to ReloadFinished on the UI thread; the callback itself
     * writes nothing to local storage.
     */
    public static final class ReloadCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        private final Activity activity;

        public ReloadCallback(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onResponse(Object response) {
            final SettingsModel.GroupResponse reloadGroupResponse = (SettingsModel.GroupResponse) response;
            activity.runOnUiThread(new ReloadFinished(this, reloadGroupResponse));
        }
    }

    /**
     * Handles the profile request sent on every onResume. Both onError overloads run the base
     * ApiCallback handling first and then post ProfileErrorFinished, so a failed load reaches the
     * UI as well as a successful one.
     */
    public static final class ProfileLoadCallback extends ApiCallback {
        public ProgressDialog progressDialog;
        /**
         * Set in onResume to the session user at the moment the request is sent, before the reply
         * arrives.
         */
        public UserInfo profile;
        public final ProfileActivity activity;

        public ProfileLoadCallback(ProfileActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public final void setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            super.setProgress(progressDialog);
        }

        @Override
        public final void onError(int errorCode, String message) {
            super.onError(errorCode, message);
            activity.runOnUiThread(new ProfileErrorFinished(this));
        }

        @Override
        public final void onError(Throwable throwable) {
            super.onError(throwable);
            activity.runOnUiThread(new ProfileErrorFinished(this));
        }

        @Override
        public final void onResponse(Object response) {
            final SettingsModel.ProfileResponse profileResponse = (SettingsModel.ProfileResponse) response;
            // Null unless the activity was opened with startProfileFromContactList, the only
            // launch helper here that puts EXTRA_GROUP_UID_TO_ADD.
            final String groupUidToAdd = activity.getIntent().getExtras().getString("EXTRA_GROUP_UID_TO_ADD");
            activity.runOnUiThread(new ProfileResponseFinished(this, groupUidToAdd, profileResponse));
        }
    }

    /**
     * Draws the profile cover, editable name and description, and the public-groups list from the
     * arguments set by newInstance. Edit mode is held in the editing field, flipped by
     * toggleEditMode, and cleared on each onResume.
     */
    public static final class ProfileFragment extends Fragment {
        /**
         * Maps each parameter to one ARGS_ key; capturedAt is stored under ARGS_UPDATED_AT.
         * onCreateView reads name, description and ARGS_IS_ME directly and passes the whole Bundle
         * on to the click listeners.
         */
        public static final ProfileFragment newInstance(String token, String userUid, String name, String description,
                                                        boolean isMe, boolean isOnline, float lng, float lat, long capturedAt,
                                                        String groupUid, boolean canKick) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle args = new Bundle();
            args.putString("ARGS_TOKEN", token);
            args.putString("ARGS_USER_UID", userUid);
            args.putString("ARGS_USER_NAME", name);
            args.putString("ARGS_USER_DESCRIPTION", description);
            args.putBoolean("ARGS_IS_ME", isMe);
            args.putBoolean("ARGS_IS_ONLINE", isOnline);
            args.putFloat("ARGS_LNG", lng);
            args.putFloat("ARGS_LAT", lat);
            args.putLong("ARGS_UPDATED_AT", capturedAt);
            args.putString("ARGS_GROUP_UID", groupUid);
            args.putBoolean("ARGS_CAN_KICK", canKick);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Shows a loading dialog, then asks ApiClient for the detail of userUid using the given
         * token. The session user's uid is captured now as ownerUid, so a later change of session
         * user does not affect this reply.
         */
        public static void fetchProfileDetail(Activity activity, String token, String userUid) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progressDialog.show();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", token);
            params.put("user", userUid);

            UserDetailCallback callback = new UserDetailCallback(activity);
            callback.setProgressDialog(progressDialog);
            callback.ownerUid = SessionStore.getCurrentUser().uid;
            callback.userUid = userUid;
            ApiClient.fetchUserDetail(params, callback);
        }

        /**
         * Mirrors the state last applied by setEditMode; it is reset to false together with the
         * views in onResume.
         */
        private boolean editing = false;

        /**
         * Builds an OK/Cancel text dialog. Both listeners receive the dialog; only OK gets the
         * token and userUid through ConfirmActionListener.
         */
        public static void confirmAction(ProfileFragment fragment, Activity activity, String token, String userUid) {
                CustomDialog dialog = CustomDialog.createTextDialog(activity, activity.getString(ResourceIds.getId("string", "nakamap_are_you_sure_you")));
                dialog.setNegativeButton(activity.getString(android.R.string.cancel), new CancelActionListener(fragment, dialog));
                dialog.setPositiveButton(activity.getString(android.R.string.ok), new ConfirmActionListener(fragment, dialog, activity, token, userUid));
                dialog.show();
        }

        /**
         * Same dialog shape as confirmAction, but OK goes to ConfirmRemoveListener, which also
         * receives the group uid of the member to remove.
         */
        public static void confirmRemoveMember(ProfileFragment fragment, Activity activity, String token, String groupUid, String userUid) {
            CustomDialog dialog = CustomDialog.createTextDialog(activity, activity.getString(ResourceIds.getId("string", "nakamap_really_remove")));
            dialog.setNegativeButton(activity.getString(android.R.string.cancel), new CancelActionListener(fragment, dialog));
            dialog.setPositiveButton(activity.getString(android.R.string.ok), new ConfirmRemoveListener(fragment, dialog, activity, token, groupUid, userUid));
            dialog.show();
        }

        /**
         * Writes the enclosing activity's static currentUser, which is shared by every instance.
         * The launch helpers call this before Navigator.open so the value is in place when the
         * profile opens.
         */
        public static void setCurrentUser(Member member) {
            currentUser = member;
        }

        public static void setCurrentUserFrom(UserInfo userInfo) {
            // Builds a Member from the UserInfo's uid, name, description, icon URL, status and
            // role. userInfo must be non-null.
            currentUser = new Member(userInfo.uid, userInfo.name, userInfo.description, userInfo.iconUrl, userInfo.status, 1, userInfo.role);
        }

        /**
         * All views are looked up inside the ProfileCover of getView(), so this may only run after
         * onCreateView has returned. The description's tag carries the mode: Boolean true while
         * editing, null otherwise.
         */
        private void setEditMode(boolean flag) {
            View view = getView();
            ProfileCover cover = (ProfileCover) view.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_fragment_profile_cover"));
            TextView name = (TextView) cover.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_name"));
            TextView description = (TextView) cover.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_description"));
            View imageArea = cover.findViewById(ResourceIds.getId("id", "nakamap_profile_container_image_area"));
            View iconChangeButton = cover.getIconChangeButton();
            // This is the same show-setting button that showPublicGroups sets to GONE, so
            // whichever of the two methods runs last decides whether it is visible.
            View paneView = cover.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_show_setting"));

            if (flag) {
                name.setEnabled(true);
                name.setLongClickable(true);
                description.setTag(true);
                description.setBackgroundResource(ResourceIds.getId("drawable", "nakamap_textbox_edit_f"));
                description.setLongClickable(true);
                cover.setIconChangeButtonVisible(true);
                cover.setCoverChangeButtonVisible(true);
                iconChangeButton.setEnabled(true);
                imageArea.setEnabled(true);
                paneView.setVisibility(View.VISIBLE);
            } else {
                name.setEnabled(false);
                name.setLongClickable(false);
                description.setTag(null);
                // Leaving edit mode swaps the edit-box drawable for a plain background colour from
                // resources.
                description.setBackgroundColor(getResources().getColor(ResourceIds.getId("color", "nakamap_profile_discription_background")));
                description.setLongClickable(false);
                cover.setIconChangeButtonVisible(false);
                cover.setCoverChangeButtonVisible(false);
                iconChangeButton.setEnabled(false);
                imageArea.setEnabled(false);
                paneView.setVisibility(View.GONE);
            }
        }

        /**
         * Builds a dialog whose content is a text field for the report reason. The same content
         * object is passed to ConfirmReportListener along with the token and userUid, so the OK
         * handler has the field at hand.
         */
        public static void showReportDialog(ProfileFragment fragment, Activity activity, String token, String userUid) {
            CustomDialog.EditTextContent content = new CustomDialog.EditTextContent(activity, fragment.getString(ResourceIds.getId("string", "nakamap_please_enter_your_reason_of_accusing")), null, false);
            CustomDialog dialog = new CustomDialog(activity, content);
            dialog.setTitleText(fragment.getString(ResourceIds.getId("string", "nakamap_please_enter_your_reason_of_accusing")));
            dialog.setNegativeButton(activity.getString(android.R.string.cancel), new CancelActionListener(fragment, dialog));
            dialog.setPositiveButton(activity.getString(android.R.string.ok), new ConfirmReportListener(fragment, dialog, activity, token, userUid, content));
            dialog.show();
        }

        /**
         * Flips the flag and applies it right away, so two calls in a row return the screen to its
         * starting mode.
         */
        public final void toggleEditMode() {
            editing = !editing;
            setEditMode(editing);
        }

        /**
         * Redraws the cover from groups.user first, then rebuilds the group list from scratch.
         * removeAllViews keeps repeated calls from stacking duplicate rows. An empty list shows
         * only the banner; a non-empty list hides the banner, shows read-more and adds one
         * inflated row per group.
         */
        public final void showPublicGroups(PublicGroups groups) {
            Button readMoreButton;
            Button showSettingButton;
            ImageView imageView;
            View contentView;
            TextView titleTextView;
            LayoutInflater inflater;
            LinearLayout groupContainer;

            showCover(groups.user);
            contentView = getView().findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area"));
            contentView.setVisibility(View.VISIBLE);
            titleTextView = (TextView) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_title"));
            titleTextView.setText(getString(ResourceIds.getId("string", "nakamap__string_s"), groups.user.name));
            groupContainer = (LinearLayout) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_list"));
            groupContainer.removeAllViews();
            imageView = (ImageView) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_banner"));
            showSettingButton = (Button) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_show_setting"));
            readMoreButton = (Button) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_read_more"));
            // With zero groups both buttons are hidden and the banner, set up in onCreateView, is
            // the only content.
            if (groups.groups.size() == 0) {
                imageView.setVisibility(View.VISIBLE);
                showSettingButton.setVisibility(View.GONE);
                readMoreButton.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                readMoreButton.setVisibility(View.VISIBLE);
                if (getArguments().getBoolean("ARGS_IS_ME")) {
                    showSettingButton.setVisibility(View.GONE);
                } else {
                    showSettingButton.setVisibility(View.GONE);
                }
                inflater = LayoutInflater.from(getActivity());
                // The unchecked cast assumes groups.groups holds only GroupDetailValue items; any
                // other element would fail when it is read in the loop.
                for (final GroupDetailValue group : (List<GroupDetailValue>) groups.groups) {
                    // Each row is inflated with a null parent and attached afterwards with
                    // addView, so every group gets its own new view hierarchy.
                    View inflaterView = inflater.inflate(ResourceIds.getId("layout", "nakamap_profile_public_groups_item"), null);
                    FramedImageLoader loader = (FramedImageLoader) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_icon"));
                    TextView name = (TextView) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_title"));
                    TextView description = (TextView) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_description"));
                    TextView stat = (TextView) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_number"));
                    TextView time = (TextView) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_time"));
                    ImageView leaderMark = (ImageView) inflaterView.findViewById(ResourceIds.getId("id", "nakamap_profile_public_groups_list_leader"));
                    loader.loadImage(group.getIconUrl());
                    name.setText(TextFormat.format(getActivity(), group.getName()));
                    time.setText(TimeFormat.format(group.getUpdatedAt()));
                    description.setText(TextFormat.format(getActivity(), group.getDescription()));
                    stat.setText(String.valueOf(group.getTotalUsers()));
                    // A group whose type is "mine" shows the leader drawable; every other type
                    // hides the mark. getType() must be non-null, because equals is called on it.
                    if (group.getType().equals("mine")) {
                        leaderMark.setImageResource(ResourceIds.getId("drawable", "nakamap_leader_mark"));
                    } else {
                        leaderMark.setVisibility(View.GONE);
                    }
                    // Each listener holds its own group value, so a tap opens the row that was
                    // clicked rather than the last one built.
                    inflaterView.setOnClickListener(new GroupItemClickListener(this, group));
                    inflaterView.setBackgroundResource(ResourceIds.getId("drawable", "nakamap_setting_row_selector"));
                    groupContainer.addView(inflaterView);
                }
            }
        }

        /**
         * Loads the cover and icon images from the user's URLs. The trash button is hidden on
         * one's own profile, but its listener is attached in both cases.
         */
        public final void showCover(UserInfo user) {
            View view = getView();
            ProfileCover cover = (ProfileCover) view.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_fragment_profile_cover"));
            cover.setCoverImage(user.coverUrl);
            cover.setIconImage(user.iconUrl);
            Button trash = (Button) cover.getContentView().findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_trash"));
            boolean isMe = getArguments().getBoolean("ARGS_IS_ME");
            trash.setVisibility(isMe ? View.GONE : View.VISIBLE);
            trash.setOnClickListener(new TrashClickListener(this, user));
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself. setContentLayout must run before getContentView, which the later
            // lookups depend on.
            View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_profile_profile_fragment"), parent, false);
            ProfileCover profileCover = (ProfileCover) view.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_fragment_profile_cover"));
            profileCover.setContentLayout(ResourceIds.getId("layout", "nakamap_profile_profile_cover_content"));
            View contentView = profileCover.getContentView();

            Bundle args = getArguments();
            profileCover.findViewById(ResourceIds.getId("id", "nakamap_profile_cover_image"));
            View imageArea = profileCover.findViewById(ResourceIds.getId("id", "nakamap_profile_container_image_area"));
            // Only on one's own profile do the cover area and the icon change button get click
            // listeners; otherwise both are cleared with null, so taps do nothing.
            if (!args.getBoolean("ARGS_IS_ME")) {
                imageArea.setOnClickListener(null);
            } else {
                imageArea.setOnClickListener(new CoverImageClickListener(this, args));
            }
            View changeButton = profileCover.getIconChangeButton();
            if (!args.getBoolean("ARGS_IS_ME")) {
                changeButton.setOnClickListener(null);
            } else {
                changeButton.setOnClickListener(new IconImageClickListener(this, args));
            }

            EditText nameTextView = (EditText) profileCover.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_name"));
            String name = args.getString("ARGS_USER_NAME");
            nameTextView.setText(TextFormat.format(nameTextView.getContext(), name));
            // The name listener is set for every profile; whether editing is possible is left to
            // setEditMode, which enables the field only in edit mode.
            nameTextView.setOnClickListener(new NameClickListener(this, nameTextView, args));

            String description = args.getString("ARGS_USER_DESCRIPTION");
            TextView descriptionTextView = (TextView) profileCover.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_description"));
            // Three cases: non-empty text is formatted and shown; an empty description on one's
            // own profile shows a prompt hint; an empty one on someone else's profile clears both
            // hint and text. For example, a null description from another user leaves the field
            // blank.
            if (!TextUtils.isEmpty(description)) {
                descriptionTextView.setText(TextFormat.format(descriptionTextView.getContext(), description));
            } else if (args.getBoolean("ARGS_IS_ME")) {
                descriptionTextView.setHint(ResourceIds.getId("string", "nakamap_profile_you_can_input_profile_info"));
            } else {
                descriptionTextView.setHint("");
                descriptionTextView.setText("");
            }
            descriptionTextView.setOnClickListener(new DescriptionClickListener(this, descriptionTextView, args));

            // on one's own profile the chat and location entries are hidden
            if (args.getBoolean("ARGS_IS_ME")) {
                int[] hiddenIds = {ResourceIds.getId("id", "nakamap_profile_profile_cover_content_start_chat"),
                        ResourceIds.getId("id", "nakamap_profile_profile_cover_content_where_are_you")};
                for (int hiddenId : hiddenIds) {
                    contentView.findViewById(hiddenId).setVisibility(View.GONE);
                }
            }
            // The start-chat listener is attached even on one's own profile, where the loop above
            // has already hidden that view.
            contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_start_chat")).setOnClickListener(new StartChatClickListener(this, args));
            View whereAreYouArea = contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_where_are_you"));
            contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_location_where"));
            contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_location_updated_at"));
            // Hidden for every profile after the loop above, so the where-are-you area is never
            // visible once onCreateView has returned.
            whereAreYouArea.setVisibility(View.GONE);
            ImageView banner = (ImageView) contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_banner"));
            // Own profile shows the tappable banner handled by BannerClickListener; other profiles
            // get a different drawable with no listener.
            if (args.getBoolean("ARGS_IS_ME")) {
                banner.setImageResource(ResourceIds.getId("drawable", "nakamap_bnr_profile_01"));
                banner.setOnClickListener(new BannerClickListener(this));
            } else {
                banner.setImageResource(ResourceIds.getId("drawable", "nakamap_bnr_profile_none"));
            }
            contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_show_setting")).setOnClickListener(new ShowSettingClickListener(this));
            contentView.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_public_groups_area_read_more")).setOnClickListener(new ReadMoreClickListener(this, args));
            return view;

        }

        @Override
        public final void onResume() {
            super.onResume();
            editing = false;
            setEditMode(false);
        }
    }

    /**
     * Static and shared by all screens; written by ProfileFragment.setCurrentUser and
     * setCurrentUserFrom. Only startProfile and startProfileFromContactList call those setters.
     */
    public static Member currentUser;

    /**
     * Opens a profile from a Member. No EXTRA_LAT or EXTRA_LNG is put, so onCreate falls back to
     * NaN for both; online is always false and the updated time 0.
     */
    public static void startProfile(UserInfo session, Member member) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        // EXTRA_IS_ME is true when the member is the session user.
        args.putBoolean("EXTRA_IS_ME", session.uid.equals(member.uid));
        args.putBoolean("EXTRA_IS_ONLINE", false);
        args.putString("EXTRA_USER_DESCRIPTION", member.description);
        args.putString("EXTRA_USER_NAME", member.name);
        args.putString("EXTRA_USER_UID", member.uid);
        args.putLong("EXTRA_UPDATED_AT", 0);
        args.putBoolean("EXTRA_FROM_MENU", false);
        ProfileFragment.setCurrentUser(member);

        Navigator.open(args);
    }

    /**
     * EXTRA_IS_ME here depends on UserInfo.equals, not on a uid comparison. EXTRA_IS_ONLINE is
     * true whenever lat is a number: lat 35.6 gives true, NaN gives false.
     */
    public static void startProfile(UserInfo session, UserInfo user) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        args.putBoolean("EXTRA_IS_ME", session.equals(user));
        args.putBoolean("EXTRA_IS_ONLINE", !Float.isNaN(user.lat));
        args.putFloat("EXTRA_LNG", user.lng);
        args.putFloat("EXTRA_LAT", user.lat);
        args.putString("EXTRA_USER_DESCRIPTION", user.description);
        args.putString("EXTRA_USER_NAME", user.name);
        args.putString("EXTRA_USER_UID", user.uid);
        args.putLong("EXTRA_UPDATED_AT", user.updatedAt);
        args.putBoolean("EXTRA_FROM_MENU", false);
        ProfileFragment.setCurrentUserFrom(user);

        Navigator.open(args);
    }

    /**
     * Adds the group uid and whether the session user may kick in that group. canKick is read from
     * the permission cached in LocalPrefs and is false when that permission is null.
     * LocalPrefs.getGroup must return a non-null value. This helper does not set currentUser.
     */
    public static void startProfile(UserInfo session, UserInfo user, String groupUid) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        args.putBoolean("EXTRA_IS_ME", session.equals(user));
        args.putBoolean("EXTRA_IS_ONLINE", !Float.isNaN(user.lat));
        args.putFloat("EXTRA_LNG", user.lng);
        args.putFloat("EXTRA_LAT", user.lat);
        args.putString("EXTRA_USER_DESCRIPTION", user.description);
        args.putString("EXTRA_USER_NAME", user.name);
        args.putString("EXTRA_USER_UID", user.uid);
        args.putLong("EXTRA_UPDATED_AT", user.updatedAt);
        args.putString("EXTRA_GROUP_UID", groupUid);

        GroupPermissionValue permission = LocalPrefs.getGroup(groupUid, session.uid).permission;
        boolean canKick = permission != null ? permission.canKick : false;

        args.putBoolean("EXTRA_FROM_MENU", false);
        args.putBoolean("EXTRA_CAN_KICK", canKick);

        Navigator.open(args);
    }

    /**
     * Puts the same extras as the group variant of startProfile, including EXTRA_CAN_KICK from the
     * cached permission, and likewise leaves currentUser unchanged.
     */
    public static void startProfileFromChatGroup(UserInfo session, UserInfo user, String groupUid) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        args.putBoolean("EXTRA_IS_ME", session.equals(user));
        args.putBoolean("EXTRA_IS_ONLINE", !Float.isNaN(user.lat));
        args.putFloat("EXTRA_LNG", user.lng);
        args.putFloat("EXTRA_LAT", user.lat);
        args.putString("EXTRA_USER_DESCRIPTION", user.description);
        args.putString("EXTRA_USER_NAME", user.name);
        args.putString("EXTRA_USER_UID", user.uid);
        args.putLong("EXTRA_UPDATED_AT", user.updatedAt);
        args.putString("EXTRA_GROUP_UID", groupUid);

        GroupPermissionValue permission = LocalPrefs.getGroup(groupUid, session.uid).permission;
        boolean canKick = permission != null ? permission.canKick : false;

        args.putBoolean("EXTRA_FROM_MENU", false);
        args.putBoolean("EXTRA_CAN_KICK", canKick);

        Navigator.open(args);
    }

    /**
     * Also puts EXTRA_GROUP_UID_TO_ADD, which ProfileLoadCallback and getUserImages later read
     * from the intent extras.
     */
    public static final void startProfileFromContactList(UserInfo session, UserInfo user, String groupUidToAdd) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        args.putBoolean("EXTRA_IS_ME", session.equals(user));
        args.putBoolean("EXTRA_IS_ONLINE", !Float.isNaN(user.lat));
        args.putFloat("EXTRA_LNG", user.lng);
        args.putFloat("EXTRA_LAT", user.lat);
        args.putString("EXTRA_USER_DESCRIPTION", user.description);
        args.putString("EXTRA_USER_NAME", user.name);
        args.putString("EXTRA_USER_UID", user.uid);
        args.putLong("EXTRA_UPDATED_AT", user.updatedAt);
        args.putBoolean("EXTRA_FROM_MENU", false);
        ProfileFragment.setCurrentUserFrom(user);

        args.putString("EXTRA_GROUP_UID_TO_ADD", groupUidToAdd);

        Navigator.open(args);
    }


    /**
     * Sets EXTRA_FROM_MENU to true; it leaves currentUser unchanged and puts no group uid.
     */
    public static void startProfileFromMenu(UserInfo session, UserInfo user) {
        Bundle args = new Bundle();
        args.putString("path", "/profile");
        args.putString("EXTRA_TOKEN", session.token);
        args.putBoolean("EXTRA_IS_ME", session.equals(user));
        args.putBoolean("EXTRA_IS_ONLINE", !Float.isNaN(user.lat));
        args.putFloat("EXTRA_LNG", user.lng);
        args.putFloat("EXTRA_LAT", user.lat);
        args.putString("EXTRA_USER_DESCRIPTION", user.description);
        args.putString("EXTRA_USER_NAME", user.name);
        args.putString("EXTRA_USER_UID", user.uid);
        args.putLong("EXTRA_UPDATED_AT", user.updatedAt);
        args.putBoolean("EXTRA_FROM_MENU", true);

        Navigator.open(args);
    }

    /**
     * Started in onCreate. stop is called from both finish and onDestroy, so a finished activity
     * reaches stop twice.
     */
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    @Override
    public void finish() {
        super.finish();
        lifecycleHelper.stop();
    }

    /**
     * Does nothing for a null uid. The request uses the session user's token rather than the
     * intent's EXTRA_TOKEN. The optional group uid extra, defaulting to null, is passed to
     * UserImagesCallback along with this activity twice.
     */
    public void getUserImages(String userUid) {
        if (userUid != null) {
            Bundle args = getIntent().getExtras();
            String groupUidToAdd = args.getString("EXTRA_GROUP_UID_TO_ADD", null);

            final UserInfo session = SessionStore.getCurrentUser();
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", session.token);
            params.put("uid", userUid);
            ApiClient.fetchUserImages(params, new UserImagesCallback(this, this, groupUidToAdd));
        }
    }

    // 20001: picture taken with the camera, 20002: picture chosen from the gallery
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The uid is read once for both request codes and copied into whichever upload callback is
        // created.
        final String userUid = (String)LocalPrefs.getTemporary("PROFILE", "USER_UID", null);

        if (requestCode == 20001) {
            if (resultCode == Activity.RESULT_OK) {
                String token = (String)LocalPrefs.getTemporary("PROFILE", "TOKEN", null);
                // Unlike the gallery branch, this passes the URI stored under
                // TAKE_PICTURE_OUTPUT_PATH to ImagePicker together with data.
                Uri uri = Uri.parse((String)LocalPrefs.getTemporary("PROFILE", "TAKE_PICTURE_OUTPUT_PATH", null));
                // The cast unboxes the stored Integer; when nothing is stored the default -1 is
                // used, which skips every case below. Types 0 and 1 both give maxSize 640; any
                // other type leaves it 0.
                int imageType = (Integer)LocalPrefs.getTemporary("PROFILE", "PICTURE_TYPE", -1);
                int maxSize = 0;
                switch (imageType) {
                case 0:
                    maxSize = 640;
                    break;
                case 1:
                    maxSize = 640;
                    break;
                }

                Result result = ImagePicker.pick(this, data, uri, maxSize, -1);
                // A pick that produced no file shows the sorry toast and stops, so no upload
                // starts.
                if (result.file == null) {
                    Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Type 0 uploads a cover and type 1 an icon. For example, type 1 picks at up to
                // 640 and sends the file path under "icon" with the stored token. Any other type
                // returns after the pick without uploading.
                switch (imageType) {
                case 0:
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                    dialog.show();
                    CoverUploadCallback coverCallback = new CoverUploadCallback(this);
                    coverCallback.setProgressDialog(dialog);
                    coverCallback.userUid = userUid;
                    Map<String, Object> cover = new HashMap<String, Object>();
                    cover.put("token", token);
                    cover.put("cover", result.file.getAbsolutePath());
                    ApiClient.uploadCover(cover, coverCallback);
                    return;

                case 1:
                    dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                    dialog.show();
                    IconUploadCallback iconCallback = new IconUploadCallback(this);
                    iconCallback.setProgressDialog(dialog);
                    iconCallback.userUid = userUid;
                    Map<String, Object> icon = new HashMap<String, Object>();
                    icon.put("token", token);
                    icon.put("icon", result.file.getAbsolutePath());
                    ApiClient.uploadIcon(icon, iconCallback);
                    return;

                default:
                    return;
                }

            } else if (resultCode != Activity.RESULT_CANCELED) {
                Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")), Toast.LENGTH_SHORT).show();
            }
            return;

        } else if (requestCode == 20002) {
            // Gallery results other than RESULT_OK are ignored without a toast, unlike the camera
            // branch.
            if (resultCode == Activity.RESULT_OK) {
                String token = (String)LocalPrefs.getTemporary("PROFILE", "TOKEN", null);
                int imageType = (Integer)LocalPrefs.getTemporary("PROFILE", "PICTURE_TYPE", -1);
                int maxSize = 0;
                switch (imageType) {
                case 0:
                    maxSize = 640;
                    break;
                case 1:
                    maxSize = 640;
                    break;
                }

                Result result = ImagePicker.pick(this, data, maxSize, -1);
                if (result.file == null) {
                    Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")), Toast.LENGTH_SHORT).show();
                    return;
                }

                switch (imageType) {
                case 0:
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                    dialog.show();
                    CoverUploadCallback coverCallback = new CoverUploadCallback(this);
                    coverCallback.setProgressDialog(dialog);
                    coverCallback.userUid = userUid;
                    Map<String, Object> cover = new HashMap<String, Object>();
                    cover.put("token", token);
                    cover.put("cover", result.file.getAbsolutePath());
                    ApiClient.uploadCover(cover, coverCallback);
                    return;

                case 1:
                    dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                    dialog.show();
                    IconUploadCallback iconCallback = new IconUploadCallback(this);
                    iconCallback.setProgressDialog(dialog);
                    iconCallback.userUid = userUid;
                    Map<String, Object> icon = new HashMap<String, Object>();
                    icon.put("token", token);
                    icon.put("icon", result.file.getAbsolutePath());
                    ApiClient.uploadIcon(icon, iconCallback);
                    return;

                default:
                    return;
                }

            }
            return;
        }

        // Only request codes other than 20001 and 20002 reach this toast.
        Toast.makeText(this, getString(ResourceIds.getId("string", "nakamap_sorry")), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The layout must be set before the action bar, fragment container and ad view are looked
        // up below.
        setContentView(ResourceIds.getId("layout", "nakamap_profile_profile_activity"));

        Bundle args = getIntent().getExtras();

        String token = args.getString("EXTRA_TOKEN");
        String uid = args.getString("EXTRA_USER_UID");
        String name = args.getString("EXTRA_USER_NAME");
        String description = args.getString("EXTRA_USER_DESCRIPTION");
        // Missing keys fall back to false, false, 0 and null, so extras from any launch helper are
        // accepted.
        boolean isMe = args.containsKey("EXTRA_IS_ME") ? args.getBoolean("EXTRA_IS_ME") : false;
        boolean isOnline = args.containsKey("EXTRA_IS_ONLINE") ? args.getBoolean("EXTRA_IS_ONLINE") : false;
        long updatedAt = args.containsKey("EXTRA_UPDATED_AT") ? args.getLong("EXTRA_UPDATED_AT") : 0;
        String groupUid = args.containsKey("EXTRA_GROUP_UID") ? args.getString("EXTRA_GROUP_UID") : null;
        boolean fromMenu = args.getBoolean("EXTRA_FROM_MENU", false);
        boolean canKick = args.getBoolean("EXTRA_CAN_KICK", false);

        // NaN is the default when no coordinates were put, as with startProfile(UserInfo, Member).
        float lat = args.getFloat("EXTRA_LAT", Float.NaN);
        float lng = args.getFloat("EXTRA_LNG", Float.NaN);
        String groupUidNeedsAdd = args.getString("EXTRA_GROUP_UID_TO_ADD");

        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        ActionBar.BackableContent content = (ActionBar.BackableContent) actionBar.getContent();
        content.setOnBackButtonClickListener(new BackButtonListener(this));
        // The edit button is added only on one's own profile; EditButtonListener gets the
        // activity.
        if (isMe) {
            ActionBar.Button button = new ActionBar.Button(this);
            button.setIconImage(ResourceIds.getId("drawable", "nakamap_action_bar_button_edit_selector_01"));
            button.setOnClickListener(new EditButtonListener(this));
            actionBar.addButton(button);
        }

        // replace puts a new fragment built from the current extras into the container every time
        // onCreate runs, including after the activity is recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ProfileFragment fragment = ProfileFragment.newInstance(token, uid, name, description, isMe, isOnline, lng, lat, updatedAt, groupUid, canKick);
        transaction.replace(ResourceIds.getId("id", "nakamap_fragment"), fragment);
        transaction.commit();

        // Started after the fragment transaction is committed and before the ad loads.
        lifecycleHelper.start();

        AdComponent adComponent = (AdComponent) findViewById(ResourceIds.getId("id", "nakamap_ad"));
        adComponent.setPageId("android_sdk_profile");
        adComponent.load();

    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, so the helper is shut down while the activity still
        // exists.
        lifecycleHelper.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume, so the receiver gets profile-update broadcasts
        // only while the activity is resumed.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // Every resume shows a loading dialog and fetches the profile again. Android delivers
            // onActivityResult before onResume, so after an image pick the upload starts first and
            // this reload follows.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progress.show();
            String token = intent.getStringExtra("EXTRA_TOKEN");
            String uid = intent.getStringExtra("EXTRA_USER_UID");
            String groupUid = intent.getStringExtra("EXTRA_GROUP_UID");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", token);
            params.put("uid", uid);
            // The group parameter is sent only when EXTRA_GROUP_UID is non-empty.
            if (!TextUtils.isEmpty(groupUid)) {
                params.put("group", groupUid);
            }

            ProfileLoadCallback callback = new ProfileLoadCallback(this);
            callback.setProgressDialog(progress);
            callback.profile = SessionStore.getCurrentUser();
            ApiClient.fetchProfile(params, callback);

            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getApplicationContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction(BroadcastActions.PROFILE_UPDATED);

            manager.registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Built when the activity is constructed, so it exists before onResume first registers it.
     */
    private final BroadcastReceiver broadcastReceiver = new ProfileReceiver(this);
}
