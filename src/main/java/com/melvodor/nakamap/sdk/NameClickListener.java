package com.melvodor.nakamap.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * A tap on the name: on the profile in edit mode, edits the user's name; on the group
 * info screen (where the name field is enabled only in edit mode), the group's name.
 */
public final class NameClickListener implements View.OnClickListener {
    /**
     * Set only by the profile constructor. The group fields then stay null, so onClick takes the
     * profile branch alone.
     */
    private ProfileActivity.ProfileFragment fragment;
    private TextView view;
    private Bundle args;

    public NameClickListener(ProfileActivity.ProfileFragment fragment, TextView view, Bundle args) {
        this.fragment = fragment;
        this.view = view;
        this.args = args;
    }

    private ChatGroupInfoActivity groupScreen;
    private UserInfo user;
    private GroupDetailValue group;

    public NameClickListener(ChatGroupInfoActivity groupScreen, TextView view, UserInfo user, GroupDetailValue group) {
        this.groupScreen = groupScreen;
        this.view = view;
        this.user = user;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets only one of groupScreen and fragment, so exactly one branch runs.
        if (groupScreen != null) {
            // The group editor gets the text as it is at the tap; the profile editor gets the view
            // itself and the args.
            GroupTextEditor.show(groupScreen, "name", view.getText(), user, group);
        }
        if (fragment != null) {
            ProfileTextEditor.show(fragment.getActivity(), "name", view, args);
        }
    }
}
