/*
 * Shows a paged list of another user's public groups, whose uid and name come from the launching
 * intent. onCreate builds the list, its adapter and a hidden loading footer, then asks the nested
 * GroupPageCallback for the first page. That callback sends the public-groups request with the
 * session token and forwards every result or error to a response listener. Code outside the class
 * reaches the activity's private state through the static accessors and the cursor and addGroups
 * methods, which is how later cursors and groups get into the adapter. A request key keeps the
 * same page request from being sent twice.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.GroupDetailRunnable;
import com.melvodor.nakamap.sdk.GroupItemClickListener;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.PublicGroupsCallback;
import com.melvodor.nakamap.sdk.PublicGroupsScrollListener;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.TimeFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePublicGroupsActivity extends Activity {

    /**
     * 入力データ系
     */
    private String currentUserUid;
    private String userName;
    /**
     * Session token copied from the current user in onCreate; it stays fixed for every page
     * request this screen makes.
     */
    private String token;
    private final LifecycleHelper lifecycle = new LifecycleHelper(this);
    /**
     * Created in onCreate, so it is null before then; it holds the request-key and loading state
     * for this screen.
     */
    private GroupPageCallback loader;

    /**
     * API 通信系
     */
    private String cursor = "";
    /**
     * Page counter for code outside the class, which reads and writes it through getPageIndex and
     * setPageIndex; nothing else in this class changes it.
     */
    private int pageIndex = 0;
    /**
     * Built at field initialisation with this activity as both arguments; it is the delegate that
     * GroupPageCallback forwards results and errors to.
     */
    private final ApiClient.ApiCallback responseListener = new PublicGroupsCallback(this, this);

    /**
     * コントロール系
     */
    private GroupListAdapter adapter;
    private ListView listView;
    /**
     * Footer shown while more rows load; it starts GONE and is set to null in onDestroy, so
     * getLoadingFooter returns null after that.
     */
    private View loadingFooter;
    private AbsListView.OnScrollListener scrollListener;
    
    /***********************************************************************
     * コンストラクタ
     ***********************************************************************/
    public ProfilePublicGroupsActivity() {
        super();
        
        // The scroll listener is built here, before onCreate, and is attached to the list only
        // once the list exists.
        this.scrollListener = new PublicGroupsScrollListener(this);
    }
    
    /***********************************************************************
     * アクセサ
     ***********************************************************************/
    public static int setPageIndex(ProfilePublicGroupsActivity activity, int pageIndex) {
        // Returns the value it stores, so a caller can assign and use the new index in one
        // expression.
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static View getLoadingFooter(ProfilePublicGroupsActivity activity) {
        return activity.loadingFooter;
    }

    public static GroupListAdapter getAdapter(ProfilePublicGroupsActivity activity) {
        return activity.adapter;
    }

    public static int getPageIndex(ProfilePublicGroupsActivity activity) {
        return activity.pageIndex;
    }

    public static GroupPageCallback getLoader(ProfilePublicGroupsActivity activity) {
        return activity.loader;
    }

    public static String getToken(ProfilePublicGroupsActivity activity) {
        return activity.token;
    }

    public final String getCursor() {
        return cursor;
    }
    
    /**
     * The paging cursor starts as an empty string, which is what the first request in onCreate
     * sends; later values come from whoever calls this setter.
     */
    public final void setCursor(String cursor) {
        this.cursor = cursor;
    }
    
    public final void addGroups(List<GroupDetailValue> groups) {
        // Goes through the adapter's duplicate check, so groups already listed are not added
        // again; calling this before onCreate fails because the adapter is still null.
        this.adapter.appendGroups(groups);
    }
    
    /***********************************************************************
     * View 系
     ***********************************************************************/
    static final class GroupListHolder {
        final TextView titleView;
        final TextView descriptionView;
        final TextView memberCountView;
        final TextView timeView;
        final FramedImageLoader iconView;
        final ImageView leaderBadge;

        GroupListHolder(View itemView) {
            this.titleView = (TextView) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_title"));
            this.descriptionView = (TextView) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_description"));
            this.memberCountView = (TextView) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_number"));
            this.timeView = (TextView) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_time"));
            this.iconView = (FramedImageLoader) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_icon"));
            this.leaderBadge = (ImageView) itemView
                    .findViewById(ResourceIds
                            .getId("id",
                                    "nakamap_profile_public_groups_list_leader"));
        }
    }

    /**
     * Holds the list's rows in insertion order; rows only grow through appendGroups or are all
     * removed through clear.
     */
    public final class GroupListAdapter extends BaseAdapter implements
            AbsListView.OnScrollListener {
        private final LayoutInflater inflater;
        private final List<GroupDetailValue> groups = new ArrayList<GroupDetailValue>();

        public GroupListAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            groups.clear();
        }

        public final GroupDetailValue getGroup(int position) {
            return groups.get(position);
        }

        public final void clear() {
            groups.clear();
            notifyDataSetChanged();
        }

        public final void appendGroups(Collection<GroupDetailValue> groups) {
            for (GroupDetailValue group : groups) {
                // contains compares with equals, so a group equal to one already listed is
                // skipped, and so is a repeat inside the same batch because its earlier copy has
                // just been added; each check scans the whole list.
                if (this.groups.contains(group)) {
                    continue;
                }
                this.groups.add(group);
            }
            // Notifies once after the whole batch, even when every group was a duplicate.
            notifyDataSetChanged();
        }

        // ここからはアダプター系

        @Override
        public final int getCount() {
            return groups.size();
        }

        @Override
        public final Object getItem(int position) {
            return getGroup(position);
        }

        @Override
        public final long getItemId(int position) {
            // Uses the position as the id; since rows are only appended or all cleared, an
            // existing position keeps pointing at the same group.
            return position;
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {

            // Only a new row is inflated and given a holder; a recycled convertView already
            // carries its holder in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds
                        .getId("layout", "nakamap_profile_public_groups_item"),
                        null);
                convertView.setTag(new GroupListHolder(convertView));
            }

            // UI に表示
            final GroupDetailValue group = getGroup(position);
            GroupListHolder holder = (GroupListHolder) convertView.getTag();
            holder.titleView.setText(group.getName());
            holder.descriptionView.setText(group.getDescription());
            holder.memberCountView.setText(Integer.toString(group.getTotalUsers()));
            holder.timeView.setText(TimeFormat.format(group.getUpdatedAt()));
            holder.iconView.loadImage(group.getIconUrl());

            // 自分のグループならリーダーバッジを表示
            if (group.getType().equals("mine")) {
                // getType must not be null, because equals is called on it and a null type throws
                // NullPointerException.
                holder.leaderBadge.setVisibility(View.VISIBLE);
            } else {
                // The GONE branch is needed because a recycled row would otherwise keep the badge
                // left by an earlier "mine" group.
                holder.leaderBadge.setVisibility(View.GONE);
            }

            return convertView;
        }

        // ここからはリスナ系

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    /***********************************************************************
     * Activity ライフサイクル系
     ***********************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // インテントから入力データ抽出
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so launching without them
        // throws here.
        this.currentUserUid = bundle.getString("EXTRA_USER_UID");
        this.userName = bundle.getString("EXTRA_USER_NAME");

        // UI初期化
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(ResourceIds.getId("layout",
                "nakamap_profile_publics_groups"));

        // 通信系初期化
        this.token = SessionStore.getCurrentUser().token;
        // The loader gets responseListener as its delegate, so page results reach
        // PublicGroupsCallback rather than the loader's caller.
        this.loader = new GroupPageCallback(token, currentUserUid, responseListener);

        // ActionBar 初期化
        ActionBar.BackableContent content = (ActionBar.BackableContent) ((ActionBar) findViewById(ResourceIds
                .getId("id", "nakamap_action_bar"))).getContent();
        // The title is a format string filled in with the viewed user's name.
        content.setText(getString(ResourceIds.getId("string", "nakamap__string_s"),
                this.userName));
        content.setOnBackButtonClickListener(new BackButtonListener(this));

        // パブリックグループ初期化
        LayoutInflater inflater = LayoutInflater.from(this);

        // リスト初期化
        this.adapter = new GroupListAdapter(this);
        this.adapter.clear();

        // ローディングフッター初期化
        this.loadingFooter = inflater
                .inflate(
                        ResourceIds.getId("layout",
                                "nakamap_loading_footer"),
                        null);
        // Starts hidden; nothing in this class makes it visible again.
        this.loadingFooter.setVisibility(View.GONE);

        // リスト初期化
        this.listView = (ListView) findViewById(ResourceIds
                .getId("id",
                        "nakamap_profile_public_group_list"));
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once an adapter is set.
        this.listView.addFooterView(loadingFooter);
        this.listView.setAdapter(adapter);
        this.listView.setOnScrollListener(scrollListener);
        this.listView.setOnItemClickListener(new GroupItemClickListener(this));

        // 1ページ目リクエスト
        loader.requestPage(this.currentUserUid, cursor);
        
        // lifecycle.start runs after the first page request, which used the uid as its key; the
        // loader therefore refuses any later requestPage with that same uid.
        lifecycle.start();
    }

    @Override
    public void finish() {
        super.finish();
        // stop runs here after super.finish and again in onDestroy, so it can be called twice for
        // one activity.
        lifecycle.stop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.stop();
        // The footer is detached and released before super.onDestroy; after this, getLoadingFooter
        // returns null.
        this.listView.removeFooterView(loadingFooter);
        this.loadingFooter = null;
        super.onDestroy();
    }

    /***********************************************************************
     * ApiCallbacks
     ***********************************************************************/
    public static final class UiResponseCallback extends ApiClient.ApiCallback {
        public UiResponseCallback(Activity host) {
            super(host);
            this.host = host;
        }

        public ProgressDialog progress;
        private final Activity host;

        public final void bindProgress(ProgressDialog progress) {
            this.progress = progress;
            // The dialog is kept in the public field and also passed to the base class, so both
            // refer to the same instance.
            super.setProgress(progress);
        }

        @Override
        public final void onResponse(Object response) {
            SettingsModel.GroupInfoResponse groupInfoResponse = (SettingsModel.GroupInfoResponse) response;
            // runOnUiThread runs the runnable at once when already on the UI thread, otherwise
            // posts it there.
            host.runOnUiThread(new GroupDetailRunnable(this, groupInfoResponse));
        }
    }

    /**
     * Sends public-groups page requests and relays their outcome to a delegate while tracking a
     * loading flag. lastRequestKey is written only when a request is accepted and is never
     * cleared, so once a key has been used every later request with that key is refused, however
     * the first request ended.
     */
    public static final class GroupPageCallback extends ApiClient.ApiCallback {
        final String token;
        final String uid;
        final String initialCursor;
        final ApiClient.ApiCallback delegate;
        /**
         * loading and lastRequestKey are changed only under this lock, so the key check and the
         * key update happen as one step across threads.
         */
        final Object lock = new Object();
        private boolean loading = false;
        private String lastRequestKey;

        GroupPageCallback(String token, String uid, ApiClient.ApiCallback delegate) {
            // Passes null to the base constructor; this callback is tied to no activity.
            super(null);

            this.token = token;
            this.uid = uid;
            this.initialCursor = "0";
            this.delegate = delegate;
        }

        /**
         * Java monitors are reentrant, so requestPage can call this while it already holds lock.
         */
        private void setLoading(boolean loading) {
            synchronized (lock) {
                this.loading = loading;
            }
        }

        public final boolean isLoading() {
            synchronized (lock) {
                return loading;
            }
        }

        // requestKey が前回と同じならリクエストしない
        final boolean requestPage(String requestKey, String cursor) {
            synchronized (lock) {
                // TextUtils.equals treats two nulls as equal and lastRequestKey starts null, so a
                // first call with a null key is refused; for example, a missing uid extra means
                // the first page is never requested.
                if (TextUtils.equals(lastRequestKey, requestKey)) {
                    return false; // no change
                }
                lastRequestKey = requestKey;
                setLoading(true);
            }
            // The network call is made outside the lock, and the loading flag stays true until one
            // of the callbacks below clears it.
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            // The uid is this screen's own, given at construction, not requestKey.
            params.put("uid", uid);
            params.put("cursor", cursor);
            ApiClient.getPublicGroups(params, this);
            return true;
        }

        public final boolean requestNextPage(String requestKey, String cursor) {
            // A cursor of "0" means no next page, and the method returns before touching the key
            // or the flag: cursor "0" gives false, while cursor "abc" with a new key sends a
            // request with cursor=abc and gives true.
            if ("0".equals(cursor)) {
                return false; // no next page
            }

            synchronized (lock) {
                if (TextUtils.equals(lastRequestKey, requestKey)) {
                    // no change
                    return false;
                }
                lastRequestKey = requestKey;
                setLoading(true);
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("uid", uid);
            params.put("cursor", cursor);
            ApiClient.getPublicGroups(params, this);
            return true;
        }

        // delegate

        @Override
        public final void onError(int httpStatus, String responseBody) {
            // Each outcome clears loading before the delegate runs, so the delegate already sees
            // isLoading() as false.
            setLoading(false);
            delegate.onError(httpStatus, responseBody);
        }

        @Override
        public final void onError(Throwable e) {
            e.printStackTrace();
            setLoading(false);
            delegate.onError(e);
        }

        @Override
        public final void onResponse(Object response) {
            // A response of another type throws ClassCastException before loading is cleared, so
            // the flag stays set.
            SettingsModel.PublicGroupsResponse publicGroupsResponse = (SettingsModel.PublicGroupsResponse) response;
            setLoading(false);
            delegate.onResponse(publicGroupsResponse);
        }
    }
}
