/*
 * Flips the show flag of the tapped row in a fresh copy of the adapter's rows and redraws the
 * list. It then sends the new state with the session token and the group uid.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tap on a row of the visibility screen: flips whether the group is shown on the profile, in the
 * list at once and on the server ("2": shown, "1": hidden).
 */
public final class VisibilityItemClickListener implements AdapterView.OnItemClickListener {
    private final ProfilePublicGroupsVisibilityActivity activity;
    private final ListView listView;

    public VisibilityItemClickListener(ProfilePublicGroupsVisibilityActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are copied out through getItem because setRows takes a whole list; the cast assumes
        // the list is driven by the visibility adapter.
        ProfilePublicGroupsVisibilityActivity.VisibilityAdapter adapter = (ProfilePublicGroupsVisibilityActivity.VisibilityAdapter) listView.getAdapter();
        List<ListItem<GroupDetailValue, Boolean>> rows = new ArrayList<ListItem<GroupDetailValue, Boolean>>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem returns Object, hence the unchecked cast this method suppresses.
            rows.add((ListItem<GroupDetailValue, Boolean>) adapter.getItem(i));
        }
        ListItem<GroupDetailValue, Boolean> row = rows.get(position);
        boolean show = !row.second.booleanValue();
        // The tapped row is replaced with the same group and the negated flag rather than changed
        // in place. Example: a row holding TRUE becomes FALSE, so visibility is sent as "1".
        rows.set(position, new ListItem<GroupDetailValue, Boolean>(row.first, Boolean.valueOf(show)));
        adapter.setRows(rows);
        adapter.notifyDataSetChanged();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ProfilePublicGroupsVisibilityActivity.getSession(activity).token);
        params.put("uid", row.first.getUid());
        params.put("visibility", show ? "2" : "1");
        // The plain callback gets the activity as host, and the list is already redrawn before the
        // server answers.
        ApiClient.setPublicGroupVisibility(params, new ApiClient.ApiCallback(activity));
    }
}
