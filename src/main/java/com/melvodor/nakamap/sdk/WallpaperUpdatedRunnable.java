/*
 * Merges the server's new wallpaper into the group detail stored locally for the user, saves it,
 * then redraws the group info screen from the saved value.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * Stores the group's new wallpaper for the user and shows the group again.
 */
public final class WallpaperUpdatedRunnable implements Runnable {
    private final ChatGroupInfoActivity.WallpaperUploadCallback callback;
    private final SettingsModel.GroupWallpaperResponse response;

    public WallpaperUpdatedRunnable(ChatGroupInfoActivity.WallpaperUploadCallback callback, SettingsModel.GroupWallpaperResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Starts from the stored copy so every other field stays as stored; only the wallpaper
        // comes from the response.
        GroupDetailValue.Builder edit = new GroupDetailValue.Builder(LocalPrefs.getGroupDetail(callback.groupId, callback.user.uid));
        edit.wallpaper = response.group.getWallpaper();
        GroupDetailValue updated = edit.build();
        LocalPrefs.saveGroupDetail(updated, callback.user.uid);
        // Saving before redrawing keeps the screen and the storage in step.
        callback.activity.setGroupInfo(updated, callback.user);
    }
}
