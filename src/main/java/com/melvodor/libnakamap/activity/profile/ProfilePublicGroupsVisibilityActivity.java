/*
 * Shows the current user's groups, each with a checkbox marking whether its visibility setting is
 * 2. onCreate sets up the action bar and queues a LoadGroupsTask on the shared executor.
 * loadGroups fetches every page of group settings with blocking calls and hands the combined
 * entries to the UI thread through ShowGroupsRunnable. showGroups turns each entry into a row that
 * pairs the group with its checked flag, and showEmptyState replaces the list with a zero-state
 * view that has a button to the community screen.
 */
package com.melvodor.libnakamap.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.GroupApi;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.ListItem;
import com.melvodor.nakamap.sdk.LoadGroupsTask;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.ShowGroupsRunnable;
import com.melvodor.nakamap.sdk.ToCommunityListener;
import com.melvodor.nakamap.sdk.UserInfo;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.VisibilityItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePublicGroupsVisibilityActivity extends Activity {

    /**
     * Set in onCreate from SessionStore; loadGroups reads its token, so loadGroups must not run
     * before onCreate.
     */
    private UserInfo session;
    private final LifecycleHelper lifecycle = new LifecycleHelper(this);

    /**
     * Holds a row's icon, title and checkbox views so getView can rebind recycled rows without
     * looking them up again.
     */
    public final static class VisibilityRowHolder {
        public final FramedImageLoader icon;
        public final TextView title;
        public final CustomCheckbox checkbox;

        public VisibilityRowHolder(FramedImageLoader icon, TextView title,
                CustomCheckbox checkbox) {
            this.icon = icon;
            this.title = title;
            this.checkbox = checkbox;
        }
    }

    public static final class VisibilityAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Starts empty, so the adapter reports zero rows until setRows is called.
         */
        private List<ListItem<GroupDetailValue, Boolean>> rows = new ArrayList<ListItem<GroupDetailValue, Boolean>>();

        public VisibilityAdapter(Context context) {
            this.context = context;
        }

        public final void setRows(List<ListItem<GroupDetailValue, Boolean>> rows) {
            // Replaces the list reference without copying it or notifying; the caller must call
            // notifyDataSetChanged, as showGroups does.
            this.rows = rows;
        }

        @Override
        public final int getCount() {
            return rows.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.rows.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            ListRow listRow;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The row's parts are taken by index: 0 is the icon, 1 is the one-line text
                // container holding the title, and 2 is the checkbox.
                listRow = (ListRow) inflater
                        .inflate(ResourceIds
                                .getId("layout",
                                        "nakamap_profile_public_groups_visibility_item"),
                                null);
                // 行のクリックをリストに通すため、チェックボックスはフォーカスもクリックも受けない
                Button checkbox = (Button)listRow.getComponent(2);
                checkbox.setFocusable(false);
                checkbox.setClickable(false);
                ListRow.OneLine textContainer = (ListRow.OneLine)listRow.getComponent(1);
                VisibilityRowHolder holder = new VisibilityRowHolder(
                        (FramedImageLoader)listRow.getComponent(0),
                        (TextView) textContainer.findViewById(ResourceIds
                                .getId("id", "nakamap_line_0")),
                        (CustomCheckbox) listRow.getComponent(2));
                listRow.setTag(holder);
            } else {
                listRow = (ListRow) convertView;
            }
            // A recycled row already carries its holder in its tag from its first inflation.
            VisibilityRowHolder holder = (VisibilityRowHolder) listRow.getTag();
            ListItem<GroupDetailValue, Boolean> item = (ListItem<GroupDetailValue, Boolean>) getItem(position);
            // A null second value would throw NullPointerException on booleanValue.
            GroupVisibilityItem visibilityItem = new GroupVisibilityItem(
                    item.first.getIconUrl(),
                    item.first.getName(),
                    item.second.booleanValue());
            holder.icon.loadImage(visibilityItem.iconUrl);
            holder.title.setText(visibilityItem.title);
            // The checked state is set on every bind, so a recycled row never keeps another
            // group's state.
            holder.checkbox.setChecked(visibilityItem.checked);
            return listRow;
        }
    }

    /**
     * Immutable value built on each bind from a row's group and flag.
     */
    public static final class GroupVisibilityItem {
        public final String iconUrl;
        public final String title;
        public final boolean checked;

        public GroupVisibilityItem(String iconUrl, String title,
                boolean checked) {
            this.iconUrl = iconUrl;
            this.title = title;
            this.checked = checked;
        }
    }

    public static UserInfo getSession(ProfilePublicGroupsVisibilityActivity activity) {
        return activity.session;
    }

    public final void loadGroups() {
        List<SettingsModel.GroupsPage.Entry> entries = new ArrayList<SettingsModel.GroupsPage.Entry>();
        try {
            // A cursor of "0" sends no cursor parameter, and the loop ends when a page reports "0"
            // as its next cursor; for example, next cursors "a" then "0" give two requests, the
            // first without a cursor and the second with cursor=a.
            String cursor = "0";
            while (true) {
                Map<String, String> map = new HashMap<String, String>();
                if (!TextUtils.equals("0", cursor)) {
                    map.put("cursor", cursor);
                }
                map.put("token", session.token);
                // Each call blocks until its page arrives, so this loop must run off the UI
                // thread.
                SettingsModel.GroupsPage page = GroupApi.getPublicGroupSettings(map);
                entries.addAll(page.groups);
                if (TextUtils.equals("0", page.nextCursor)) {
                    break;
                }
                cursor = page.nextCursor;
            }
        } catch (GroupApi.ApiException e) {
            // An API failure ends the loop but keeps the pages already fetched, so a partial list
            // is shown.
            e.printStackTrace();
        }
        // The UI update is posted to the UI thread even when entries is empty or a fetch failed.
        runOnUiThread(new ShowGroupsRunnable(this, entries));
    }

    public final void showGroups(List<SettingsModel.GroupsPage.Entry> entries) {
        ListView listView = (ListView) findViewById(ResourceIds
                .getId("id", "nakamap_profile_public_group_visibility_list"));
        listView.setDivider(getResources()
                .getDrawable(
                        ResourceIds.getId(
                                "drawable",
                                "nakamap_line_gray")));
        // Creates a new adapter on each call, replacing any adapter the list already had.
        VisibilityAdapter adapter = new VisibilityAdapter(this);
        List<ListItem<GroupDetailValue, Boolean>> rows = new ArrayList<ListItem<GroupDetailValue, Boolean>>();
        for (SettingsModel.GroupsPage.Entry entry : entries) {
            // String.valueOf makes the comparison work whatever type visibility has: a value of 2
            // gives a checked row, and any other value gives an unchecked one.
            boolean show = "2".equals(String.valueOf(entry.visibility));
            rows.add(new ListItem<GroupDetailValue, Boolean>(entry.group, Boolean.valueOf(show)));
        }
        adapter.setRows(rows);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // The click listener gets the list view; the checkbox takes no clicks, so row clicks reach
        // the list.
        listView.setOnItemClickListener(new VisibilityItemClickListener(
                this,
                listView));
    }

    /**
     * Hides the list and shows the zero-state view and its button, leaving any adapter already set
     * on the list in place.
     */
    public final void showEmptyState() {
        findViewById(ResourceIds
                .getId("id", "nakamap_profile_public_group_visibility_list"))
                .setVisibility(View.GONE);
        findViewById(ResourceIds
                .getId("id", "nakamap_profile_public_group_visibility_list_zero"))
                .setVisibility(View.VISIBLE);

        Button button = (Button) findViewById(ResourceIds
                        .getId("id", "nakamap_profile_public_group_visibility_list_to_community"));
        button.setOnClickListener(new ToCommunityListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        lifecycle.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is read first, so getSession and loadGroups find it set.
        this.session = SessionStore.getCurrentUser();

        // UI 初期化
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(ResourceIds.getId("layout",
                "nakamap_profile_public_groups_visibility"));

        // ActionBar 初期化
        ActionBar.BackableContent content = (ActionBar.BackableContent) ((ActionBar) findViewById(ResourceIds
                .getId("id", "nakamap_action_bar"))).getContent();
        content.setText(ResourceIds.getId("string", "nakamap_select_show_groups"));
        content.setOnBackButtonClickListener(new BackButtonListener(this));

        // 表示グループ一覧 API 呼び出し
        ApiClient.getExecutor().execute(new LoadGroupsTask(this));
        // start follows the queueing of the load task, and stop runs from both finish and
        // onDestroy, so it may be called twice.
        lifecycle.start();
    }

    @Override
    protected void onDestroy() {
        lifecycle.stop();
        super.onDestroy();
    }
}
