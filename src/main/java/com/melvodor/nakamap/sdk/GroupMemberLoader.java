/*
 * Builds the request parameters from the activity's current user token and the group's uid, then
 * starts getGroupMembers. The reply or error goes to the callback given at construction, and each
 * call to load sends a fresh request.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the group's owner and members; the answer goes to GroupMembersCallback.
 */
public final class GroupMemberLoader {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;
    private final GroupMembersCallback callback;

    public GroupMemberLoader(ChatGroupInfoActivity activity, GroupDetailValue group, GroupMembersCallback callback) {
        this.activity = activity;
        this.group = group;
        this.callback = callback;
    }

    public final void load() {
        Map<String, String> params = new HashMap<String, String>();
        // The activity's currentUser must be set before load is called, since its token is read
        // here.
        params.put("token", activity.currentUser.token);
        params.put("uid", group.getUid());
        ApiClient.getGroupMembers(params, callback);
    }
}
