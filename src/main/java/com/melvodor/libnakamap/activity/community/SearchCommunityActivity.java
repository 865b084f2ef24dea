/*
 * Searches public groups and lists the results. A SearchTextChangedListener is attached to the
 * search box text. search sends the token, the optional category taken from the gid extra and the
 * query to ApiClient.searchPublicGroups, with one shared SearchGroupsCallback.
 * SearchGroupsCallback, SearchResultHandler and SearchResultClickListener each receive this
 * activity. GroupSearchAdapter.setGroups replaces every listed row, and getView fills the rows
 * through GroupListViewHolder.
 */
package com.melvodor.libnakamap.activity.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.SearchBox;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.GroupListItem;
import com.melvodor.nakamap.sdk.GroupListViewHolder;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.SearchGroupsCallback;
import com.melvodor.nakamap.sdk.SearchResultClickListener;
import com.melvodor.nakamap.sdk.SearchResultHandler;
import com.melvodor.nakamap.sdk.SearchTextChangedListener;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.TimeFormat;
import com.melvodor.nakamap.sdk.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchCommunityActivity extends Activity {

    /**
     * The category code from the gid extra; when it is null, search sends no category.
     */
    private String category;
    private GroupSearchAdapter adapter;

    /**
     * Taken once, when the activity object is constructed, so every search uses the token of the
     * user who was current at that time.
     */
    private final UserInfo currentUser = SessionStore.getCurrentUser();
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    public static GroupSearchAdapter getAdapter(SearchCommunityActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(SearchCommunityActivity activity) {
        return activity.handler;
    }

    /**
     * Sends the token, the optional category and the query as q; every search shares
     * searchCallback.
     */
    public final void search(String query) {
        Map map = new HashMap();
        map.put("token", currentUser.token);
        if (category != null) {
            map.put("category", category);
        }
        map.put("q", query);
        ApiClient.searchPublicGroups(map, searchCallback);
    }

    @Override
    public void finish() {
        super.finish();
        lifecycleHelper.stop();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the extra (or any extras) the category stays null and the search is not limited.
        this.category = getIntent().getStringExtra("gid");
        setContentView(ResourceIds.getId("layout", "nakamap_public_groups_search"));
        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        ActionBar.BackableContent content = (ActionBar.BackableContent) actionBar.getContent();
        content.setText(ResourceIds.getId("string", "nakamap_search_public_groups"));
        content.setOnBackButtonClickListener(new BackButtonListener(this));
        SearchBox searchBox = (SearchBox) findViewById(ResourceIds.getId("id", "nakamap_search_box"));
        searchBox.getEditText().setOnTextChangedListener(new SearchTextChangedListener(this));
        this.adapter = new GroupSearchAdapter(this);
        ListView listView = (ListView) findViewById(ResourceIds.getId("id", "nakamap_search_friend_list"));
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new SearchResultClickListener(this, this));
        lifecycleHelper.start();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.stop();
        super.onDestroy();
    }

    /**
     * Shows search results; setGroups replaces all rows at once.
     */
    public static final class GroupSearchAdapter extends BaseAdapter {

        private final Context context;
        private final List groups = new ArrayList();
        private final LayoutInflater inflater;
        /**
         * Pixel size of the middle padding dimension, read once in the constructor and used as the
         * top padding of the first row.
         */
        private final int padding;

        public final GroupListItem getGroup(int i) {
            return (GroupListItem) this.groups.get(i);
        }

        /**
         * Each GroupDetailValue is wrapped in a GroupListItem built with the adapter's context; an
         * empty list clears the rows.
         */
        public final void setGroups(List groups) {
            this.groups.clear();
            Iterator iterator = groups.iterator();

            while (iterator.hasNext()) {
                this.groups.add(new GroupListItem(this.context, (GroupDetailValue) iterator.next()));
            }

            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return this.groups.size();
        }

        @Override
        public final Object getItem(int i) {
            return this.getGroup(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a view and tags a holder only when no view is recycled. Top padding is set on
         * every row, not only the first, because a recycled view may still carry the padding it
         * had at position 0.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            GroupListViewHolder holder;
            if (convertView == null) {
                view = inflater.inflate(ResourceIds.getId("layout", "nakamap_group_public_list_item"), null);
                holder = new GroupListViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GroupListViewHolder) view.getTag();
            }

            // only the first row gets top padding
            view.setPadding(view.getPaddingLeft(), position == 0 ? this.padding : 0, view.getPaddingRight(), view.getPaddingBottom());
            GroupListItem viewModel = this.getGroup(position);
            GroupDetailValue value = viewModel.group;
            // Icon, update time and member count come from the group detail; name and description
            // come from the view model.
            holder.icon.loadImage(value.getIconUrl());
            holder.name.setText(viewModel.name);
            holder.updatedAt.setText(TimeFormat.format(value.getUpdatedAt()));
            holder.description.setText(viewModel.description);
            holder.totalUsers.setText(String.valueOf(value.getTotalUsers()));
            return view;
        }

        /**
         * Package-private; the activity builds it in onCreate.
         */
        GroupSearchAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.padding = context.getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_padding_middle"));
        }
    }

    /**
     * Created with the activity object, on the thread that constructs it, and exposed through
     * getHandler.
     */
    private final Handler handler = new SearchResultHandler(this);
    /**
     * One callback for all searches, built with this activity as both arguments.
     */
    private final ApiClient.ApiCallback searchCallback = new SearchGroupsCallback(this, this);
}
