/*
 * Base fragment for one tab of the group list; a subclass supplies the folder. The fragment fills
 * an ArrayAdapter with that folder's groups, read from LocalPrefs for the current SessionStore
 * user. The list is reloaded when the view is created, when the pager selects the tab, and
 * whenever a local ACTION_GROUP_LIST_REFRESHED broadcast arrives. The receiver for that broadcast
 * is registered in onCreateView and unregistered in onDestroyView. Tapping a row passes a /chat
 * path with the group's gid to Navigator.
 */
package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.GroupDetailValue;

/**
 * One tab of the group list: the signed-in user's stored groups of one folder ("private" or
 * "public"), shown again whenever the list is refreshed. A tap opens the group.
 */
public abstract class GroupFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Null before onCreateView and after onDestroyView; showGroups checks for null, so a refresh
     * outside the view's lifetime does nothing.
     */
    private ArrayAdapter<GroupDetailValue> adapter;

    /**
     * Reloads the whole list from storage instead of applying a single change.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showGroups();
        }
    };

    /** The folder this tab lists. */
    protected abstract String getFolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_group_list_fragment"), container, false);
        ListView list = (ListView) view.findViewById(ResourceIds.getId("id", "nakamap_group_list_list"));
        // The ListView shows this view in place of the rows whenever the adapter holds no groups.
        list.setEmptyView(view.findViewById(ResourceIds.getId("id", "nakamap_group_list_empty")));
        adapter = new GroupAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // LocalBroadcastManager keeps one instance per application, so this registration and the
        // unregistration through getActivity() reach the same manager.
        LocalBroadcastManager.getInstance(inflater.getContext()).registerReceiver(refreshReceiver,
                new IntentFilter(GroupListActivity.ACTION_GROUP_LIST_REFRESHED));
        // Fills the list right away from what is stored, before any refresh broadcast arrives.
        showGroups();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. Without it, each recreated view would leave
        // behind a receiver that keeps the old fragment reachable.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        adapter = null;
        super.onDestroyView();
    }

    /** Called when the pager moves to this tab. */
    public void onSelected() {
        showGroups();
    }

    private void showGroups() {
        if (adapter != null) {
            // Clear followed by addAll replaces the list outright, so groups removed from storage
            // also disappear from the tab.
            adapter.clear();
            // The uid is read on each refresh, so after an account switch the next refresh shows
            // that account's groups.
            adapter.addAll(LocalPrefs.getGroupList(getFolder(), SessionStore.getCurrentUser().uid).groups);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putString("path", "/chat");
        args.putString("gid", adapter.getItem(position).getGid());
        Navigator.open(args);
    }

    /**
     * Binds each GroupDetailValue to a ListRow. Component 0 is the icon loader; component 1 is the
     * two-line text holding the name and the formatted member count.
     */
    private static final class GroupAdapter extends ArrayAdapter<GroupDetailValue> {
        GroupAdapter(Context context) {
            // Resource id 0 because getView inflates its own row layout instead of the adapter's
            // default text view.
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list offers one, so the row layout is inflated only for
            // new rows; the layout's root must be a ListRow.
            ListRow row = (ListRow) (convertView != null ? convertView : LayoutInflater.from(getContext())
                    .inflate(ResourceIds.getId("layout", "nakamap_group_list_item"), parent, false));
            GroupDetailValue group = getItem(position);
            ((FramedImageLoader) row.getComponent(0)).loadImage(group.getIconUrl());
            ((ListRow.TwoLine) row.getComponent(1)).setText(0, group.getName());
            ((ListRow.TwoLine) row.getComponent(1)).setText(1, getContext().getString(
                    ResourceIds.getId("string", "nakamap_group_list_members"), group.getTotalUsers()));
            return row;
        }
    }
}
