package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * Shows the group with its new icon.
 */
public final class IconUpdatedRunnable implements Runnable {
    private final ChatGroupInfoActivity.IconUploadCallback callback;
    private final GroupDetailValue group;

    public IconUpdatedRunnable(ChatGroupInfoActivity.IconUploadCallback callback, GroupDetailValue group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public final void run() {
        callback.activity.setGroupInfo(group, callback.user);
    }
}
