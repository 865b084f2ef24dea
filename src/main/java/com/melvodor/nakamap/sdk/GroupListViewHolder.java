/*
 * Looks up the five views of a public group row once, by resource name through ResourceIds, so an
 * adapter can keep this holder and skip repeated lookups. An id missing from the layout leaves its
 * field null, and a view of another type throws ClassCastException here.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.TextView;

import com.melvodor.libnakamap.components.FramedImageLoader;

/**
 * The views of a public group row (layout nakamap_group_public_list_item).
 */
public final class GroupListViewHolder {
    public final FramedImageLoader icon;
    public final TextView name;
    public final TextView updatedAt;
    public final TextView description;
    public final TextView totalUsers;

    public GroupListViewHolder(View view) {
        icon = (FramedImageLoader) view.findViewById(ResourceIds.getId("id", "nakamap_group_public_list_item_icon"));
        name = (TextView) view.findViewById(ResourceIds.getId("id", "nakamap_group_public_list_item_name"));
        updatedAt = (TextView) view.findViewById(ResourceIds.getId("id", "nakamap_group_public_list_item_updated_at"));
        description = (TextView) view.findViewById(ResourceIds.getId("id", "nakamap_group_public_list_item_description"));
        totalUsers = (TextView) view.findViewById(ResourceIds.getId("id", "nakamap_group_public_list_item_total_users"));
    }
}
