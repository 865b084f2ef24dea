/*
 * On each tap, hands the group and user captured at construction to the activity's static
 * wallpaper picture dialog, so the dialog sees the values from when the listener was built.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * The wallpaper's change button in edit mode: opens the wallpaper picture dialog.
 */
public final class WallpaperChangeClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;
    private final UserInfo user;

    public WallpaperChangeClickListener(ChatGroupInfoActivity activity, UserGroupValue myGroup, GroupDetailValue group, UserInfo user) {
        this.activity = activity;
        this.group = group;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // The call is static, so the activity is passed in as an argument rather than used as the
        // receiver.
        ChatGroupInfoActivity.showWallpaperPictureDialog(activity, group, user);
    }
}
