package com.melvodor.nakamap.sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * A tap on the description: on the profile, edits the user's description while the description
 * is marked editable (its tag is set in edit mode); on the group info screen (enabled only in
 * edit mode), the group's description.
 */
public final class DescriptionClickListener implements View.OnClickListener {
    /**
     * Each constructor fills only its own set of fields, and onClick tells the screens apart by
     * which fields are non-null.
     */
    private ProfileActivity.ProfileFragment fragment;
    private TextView view;
    private Bundle args;

    public DescriptionClickListener(ProfileActivity.ProfileFragment fragment, TextView view, Bundle args) {
        this.fragment = fragment;
        this.view = view;
        this.args = args;
    }

    private ChatGroupInfoActivity groupScreen;
    private UserInfo user;
    private GroupDetailValue group;

    public DescriptionClickListener(ChatGroupInfoActivity groupScreen, TextView view, UserInfo user, GroupDetailValue group) {
        this.groupScreen = groupScreen;
        this.view = view;
        this.user = user;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (groupScreen != null) {
            // The text is passed as currently shown, so the editor starts from it.
            GroupTextEditor.show(groupScreen, "description", view.getText(), user, group);
        }
        // A null tag means the profile is not in edit mode, so the tap does nothing.
        if (fragment != null && view.getTag() != null) {
            ProfileTextEditor.show(fragment.getActivity(), "description", view, args);
        }
    }
}
