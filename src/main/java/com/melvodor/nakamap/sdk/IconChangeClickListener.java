package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * The icon's change button in edit mode: stores the picture type (0, icon), token and uids, then
 * opens the picture source dialog.
 */
public final class IconChangeClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final UserInfo user;
    private final GroupDetailValue group;

    public IconChangeClickListener(ChatGroupInfoActivity activity, UserInfo user, GroupDetailValue group) {
        this.activity = activity;
        this.user = user;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        Analytics.track("BUTTON-CHAT_GROUP_INFO_CHANGE_ICON");
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "PICTURE_TYPE", Integer.valueOf(0));
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "TOKEN", user.token);
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "GROUP_UID", group.getUid());
        LocalPrefs.putTemporary("CHAT_GROUP_INFO", "USER_UID", user.uid);
        PictureSelectDialogFragment.newInstance(ResourceIds.getId("string", "nakamap_update_icon"), false, false)
                .show(activity.getSupportFragmentManager(), PictureSelectDialogFragment.class.getCanonicalName());
    }
}
