/*
 * Builds the menu's action list on each trash tap and maps the picked row back to an action by
 * comparing string resource ids. onClick must run before onItemClick, since it fills both the
 * action list and the dialog that onItemClick dismisses and indexes into.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The trash button on another user's profile: a menu to block the user, kick the user from the
 * group the profile was opened from (only when allowed there), or report the user.
 */
public final class TrashClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final ProfileActivity.ProfileFragment fragment;
    private final UserInfo user;
    private final List<Integer> actions = new ArrayList<Integer>();
    private CustomDialog dialog;

    public TrashClickListener(ProfileActivity.ProfileFragment fragment, UserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on every tap; without clearing, entries from earlier taps would pile
        // up and a picked position would point at the wrong action.
        actions.clear();
        actions.add(ResourceIds.getId("string", "nakamap_profile_block"));
        if (fragment.getArguments().getBoolean("ARGS_CAN_KICK")) {
            actions.add(ResourceIds.getId("string", "nakamap_profile_kick"));
        }
        actions.add(ResourceIds.getId("string", "nakamap_profile_report"));
        List<String> items = new ArrayList<String>();
        // Labels are looked up in the same order as the ids, so row i of the dialog names
        // actions.get(i).
        for (int action : actions) {
            items.add(fragment.getString(action));
        }
        dialog = CustomDialog.createListDialog(fragment.getActivity(), items, this);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        Activity activity = fragment.getActivity();
        Bundle args = fragment.getArguments();
        String token = args.getString("ARGS_TOKEN");
        // Example: without kick rights the list is [block, report], so position 1 resolves to the
        // report id and falls through to the last branch.
        int action = actions.get(position);
        if (action == ResourceIds.getId("string", "nakamap_profile_block")) {
            ProfileActivity.ProfileFragment.confirmAction(fragment, activity, token, user.uid);
        } else if (action == ResourceIds.getId("string", "nakamap_profile_kick")) {
            // The group uid argument is read only here, since kicking needs the group the profile
            // was opened from.
            ProfileActivity.ProfileFragment.confirmRemoveMember(fragment, activity, token, args.getString("ARGS_GROUP_UID"), user.uid);
        } else {
            ProfileActivity.ProfileFragment.showReportDialog(fragment, activity, token, user.uid);
        }
    }
}
