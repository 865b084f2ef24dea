/*
 * Renders a mixed list of category items with two recycled row layouts, chosen by each item's type
 * string; group rows reuse a view holder kept in the view's tag, while category rows look up their
 * title row on every call.
 */
package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * The items of a category page: sub categories as title rows with an arrow, groups as public
 * group rows.
 */
public final class CategoryItemAdapter extends ArrayAdapter<CategoryItem> {
    private final LayoutInflater inflater;

    public CategoryItemAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the ListView only hands back a
        // recycled view of the same layout.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any type other than exactly "group" counts as a category row (type 0), matching the
        // fallthrough branch of getView.
        return "group".equals(getItem(position).type) ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryItem item = getItem(position);
        if ("group".equals(item.type)) {
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.getId("layout", "nakamap_group_public_list_item"), null);
                // The holder is created once per inflated view and stored in its tag, so a
                // recycled group row already carries one.
                convertView.setTag(new GroupListViewHolder(convertView));
            }
            GroupListViewHolder holder = (GroupListViewHolder) convertView.getTag();
            GroupDetailValue group = (GroupDetailValue) item.value;
            // GroupListItem supplies the shown name and description, while icon, update time and
            // member count come straight from the group value.
            GroupListItem row = new GroupListItem(getContext(), group);
            holder.icon.loadImage(group.getIconUrl());
            holder.name.setText(row.name);
            holder.updatedAt.setText(TimeFormat.format(group.getUpdatedAt()));
            holder.description.setText(row.description);
            holder.totalUsers.setText(String.valueOf(group.getTotalUsers()));
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.getId("layout", "nakamap_community_list_item_category"), null);
        }
        PublicCategoryValue category = (PublicCategoryValue) item.value;
        ListRow row = (ListRow) convertView.findViewById(ResourceIds.getId("id", "nakamap_community_title_row"));
        // Hides the row's first component, so a category row shows only its two-line title.
        row.getComponent(0).setVisibility(View.GONE);
        ListRow.TwoLine twoLine = (ListRow.TwoLine) row.getComponent(1);
        // The text is set on every call because a recycled view still shows the previous
        // category's name.
        twoLine.setText(0, category.getName());
        twoLine.refresh();
        return convertView;
    }
}
