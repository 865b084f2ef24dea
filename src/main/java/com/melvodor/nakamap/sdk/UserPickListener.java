package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A pick in the members or friends list of the group info screen: closes the list and opens the
 * user's profile, as a member of the group or as a friend to add to it.
 */
public final class UserPickListener implements AdapterView.OnItemClickListener {
    private final ChatGroupInfoActivity activity;
    private final List<UserInfo> users;
    private final String groupUid;
    private final boolean adding;
    /**
     * Set by the creator after construction. onItemClick dismisses it, so it must be set before
     * any pick.
     */
    CustomDialog dialog;

    UserPickListener(ChatGroupInfoActivity activity, List<UserInfo> users, String groupUid, boolean adding) {
        this.activity = activity;
        this.users = users;
        this.groupUid = groupUid;
        this.adding = adding;
    }

    static List<String> names(List<UserInfo> users) {
        List<String> names = new ArrayList<String>();
        for (UserInfo user : users) {
            // Names stay in the order of users, so a row's position indexes users directly in
            // onItemClick.
            names.add(user.name);
        }
        return names;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (adding) {
            ProfileActivity.startProfileFromContactList(activity.currentUser, users.get(position), groupUid);
        } else {
            ProfileActivity.startProfileFromChatGroup(activity.currentUser, users.get(position), groupUid);
        }
    }
}
