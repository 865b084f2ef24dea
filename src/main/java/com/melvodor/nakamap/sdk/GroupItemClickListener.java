/*
 * Handles two entry points: a single group row on a profile (onClick, with the fragment's
 * ARGS_TOKEN argument) and a list of public groups (onItemClick, with the activity's token). Both
 * pass into open, which shows a loading dialog, binds it to a UiResponseCallback and requests the
 * group's info by uid.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A public group tapped on a profile or in the public groups list: loads the group and opens it
 * (ProfilePublicGroupsActivity.UiResponseCallback, GroupDetailRunnable).
 */
public final class GroupItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The constructor decides which fields are set. The profile form sets fragment and group, and
     * the list form sets only activity, so each form works only with its own click method.
     */
    private ProfileActivity.ProfileFragment fragment;
    private GroupDetailValue group;
    private ProfilePublicGroupsActivity activity;

    public GroupItemClickListener(ProfileActivity.ProfileFragment fragment, GroupDetailValue group) {
        this.fragment = fragment;
        this.group = group;
    }

    public GroupItemClickListener(ProfilePublicGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        open(fragment.getActivity(), fragment.getArguments().getString("ARGS_TOKEN"), group);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped group is read from the adapter view, so one listener serves every row.
        open(activity, ProfilePublicGroupsActivity.getToken(activity), (GroupDetailValue) parent.getItemAtPosition(position));
    }

    private static void open(Activity activity, String token, GroupDetailValue group) {
        // The dialog is shown before the request starts, and dismissing it is left to the callback
        // it is bound to.
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progress.show();
        ProfilePublicGroupsActivity.UiResponseCallback callback = new ProfilePublicGroupsActivity.UiResponseCallback(activity);
        callback.bindProgress(progress);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The group's uid, not its gid, identifies the group in the getGroupInfo request.
        params.put("uid", group.getUid());
        ApiClient.getGroupInfo(params, callback);
    }
}
