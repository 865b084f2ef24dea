package com.melvodor.nakamap.sdk;

import android.content.Context;

import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * A public group as a list row shows it: the group with its name and description formatted.
 */
public final class GroupListItem {
    public final GroupDetailValue group;
    public final CharSequence name;
    public final CharSequence description;

    public GroupListItem(Context context, GroupDetailValue group) {
        // Name and description are formatted once here, not again on every row bind.
        this.group = group;
        this.name = TextFormat.format(context, group.getName());
        this.description = TextFormat.format(context, group.getDescription());
    }
}
