/*
 * Shows what LocalPrefs holds for the callback's group id and user, not the server reply itself.
 * The group must therefore be saved before this runs.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

/**
 * Shows the group as stored after the sync.
 */
public final class GroupInfoUpdatedRunnable implements Runnable {
    private final ChatGroupInfoActivity.GroupInfoCallback callback;

    public GroupInfoUpdatedRunnable(ChatGroupInfoActivity.GroupInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.setGroupInfo(LocalPrefs.getGroupDetail(callback.groupId, callback.user.uid), callback.user);
    }
}
