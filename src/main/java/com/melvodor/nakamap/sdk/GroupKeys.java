package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * Keys of the values LocalPrefs keeps per group.
 */
public final class GroupKeys {
    private GroupKeys() {
    }

    /** The key under which the uid of the account that holds the group is kept. */
    public static String key(GroupDetailValue group) {
        // For example, a group with uid abc gives "group_user/abc".
        return "group_user/" + group.getUid();
    }
}
