package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.chat.ChatGroupInfoMembersLayout;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The members row: lists the loaded members by name; picking one opens their profile in the
 * group's context.
 */
public final class MembersClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;

    public MembersClickListener(ChatGroupInfoActivity activity, GroupDetailValue group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        List<UserInfo> members = new ArrayList<UserInfo>(((ChatGroupInfoMembersLayout) v).getMembers());
        UserPickListener listener = new UserPickListener(activity, members, group.getUid(), false);
        listener.dialog = CustomDialog.createListDialog(activity, UserPickListener.names(members), listener);
        listener.dialog.setTitle(ResourceIds.getId("string", "nakamap_members"));
        listener.dialog.show();
    }
}
