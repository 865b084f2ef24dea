package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The loaded profile, on the UI thread: ends the progress, shows the user's cover, icon and public
 * groups, keeps one's own fresh profile in the session, and on a profile opened to add the user to
 * a group offers that instead of a chat.
 */
public final class ProfileResponseFinished implements Runnable {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;
    private final UserInfo session;
    private final String groupUidToAdd;
    private final SettingsModel.ProfileResponse response;

    public ProfileResponseFinished(ProfileActivity.ProfileLoadCallback callback, String groupUidToAdd, SettingsModel.ProfileResponse response) {
        this(callback.activity, callback.progressDialog, callback.profile, groupUidToAdd, response);
    }

    ProfileResponseFinished(ProfileActivity activity, ProgressDialog progressDialog, UserInfo session, String groupUidToAdd,
            SettingsModel.ProfileResponse response) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.session = session;
        this.groupUidToAdd = groupUidToAdd;
        this.response = response;
    }

    @Override
    public void run() {
        // The dialog is optional; a load started without one has nothing to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only the session user's own profile refreshes the stored copy; other users' profiles
        // leave the session as it is.
        if (response.user.equals(session)) {
            UserDetailFinished.keepInSession(response.user);
        }
        // The profile fragment must be attached under nakamap_fragment by the time the load ends.
        ProfileActivity.ProfileFragment fragment = (ProfileActivity.ProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(ResourceIds.getId("id", "nakamap_fragment"));
        fragment.showPublicGroups(new PublicGroups(response.user, response.groups));
        // A group uid means the screen was opened to add this user. The start chat button hides,
        // and the add button shows in its place using the screen's own token.
        if (groupUidToAdd != null) {
            View content = fragment.getView();
            content.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_start_chat")).setVisibility(View.GONE);
            View add = content.findViewById(ResourceIds.getId("id", "nakamap_profile_profile_cover_content_add_to_group"));
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new AddToGroupClickListener(activity, activity.getIntent().getStringExtra("EXTRA_TOKEN"), groupUidToAdd));
        }
    }
}
