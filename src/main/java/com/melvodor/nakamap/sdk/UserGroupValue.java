package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.GroupPermissionValue;

/**
 * The signed-in user's own record of a group (LocalPrefs.getGroup): membership, rights, whether
 * the group is public, and its wallpaper.
 */
public final class UserGroupValue {

    public final String uid;
    public final String joinStatus;
    public final GroupPermissionValue permission;
    public final boolean isPublic;
    public final String wallpaper;

    /**
     * Reads the group's values once. A changed group needs a new UserGroupValue, and only this
     * package can build one.
     */
    UserGroupValue(GroupDetailValue group) {
        uid = group.getUid();
        joinStatus = group.getJoinStatus();
        permission = group.getPermission();
        isPublic = group.isPublic();
        wallpaper = group.getWallpaper();
    }
}
