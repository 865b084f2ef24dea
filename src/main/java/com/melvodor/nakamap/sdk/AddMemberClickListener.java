/*
 * Builds a pick-list dialog of the user's friends for the group shown on ChatGroupInfoActivity; a
 * UserPickListener holds the friends, the group uid, a true flag and the dialog itself.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-member button: lists the user's friends; picking one opens their profile, where they
 * can be added to this group.
 */
public final class AddMemberClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;

    public AddMemberClickListener(ChatGroupInfoActivity activity, GroupDetailValue group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // The copied list is the one both the dialog's names and the listener are built from, so
        // the row picked and the list the listener reads match.
        List<UserInfo> friends = new ArrayList<UserInfo>(SessionStore.getFriends());
        UserPickListener listener = new UserPickListener(activity, friends, group.getUid(), true);
        // The listener's dialog field is set before show(), so it is in place by the time a row
        // can be picked.
        listener.dialog = CustomDialog.createListDialog(activity, UserPickListener.names(friends), listener);
        listener.dialog.setTitle(ResourceIds.getId("string", "nakamap_add_member"));
        listener.dialog.show();
    }
}
