package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's stored group list of one folder ("public" or "private"); LocalPrefs.saveGroupList
 * writes it back to its folder.
 */
public final class GroupListValue {

    public final String folder;
    public final List<GroupDetailValue> groups;

    public GroupListValue(String folder, List<GroupDetailValue> groups) {
        this.folder = folder;
        // The list is kept as given, not copied, so later changes to it show through.
        this.groups = groups;
    }

    public static final class Builder {
        public String folder;
        public List<GroupDetailValue> groups;

        public Builder(GroupListValue value) {
            folder = value.folder;
            // The builder copies the list, so edits to it leave the source value untouched until
            // build.
            groups = new ArrayList<GroupDetailValue>(value.groups);
        }

        public GroupListValue build() {
            return new GroupListValue(folder, groups);
        }
    }
}
