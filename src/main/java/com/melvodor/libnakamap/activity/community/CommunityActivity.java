/*
 * Shows public community categories as a stack of swipeable list pages. onCreate requests the
 * categories through ApiClient with a progress dialog, and CategoryCallback hands the response to
 * a CategoryResponseRunnable on the UI thread. Each opened category becomes a CategoryFragment
 * that is appended to PageAdapter and made the current page. The back key then walks one page to
 * the left until the first page, and only there leaves the activity. A CategoryFragment fills its
 * list from the category's items and gives a PageLoader the next cursor, while joinGroup sends a
 * join request whose callback saves the returned group detail and posts an OpenChatRunnable.
 */
package com.melvodor.libnakamap.activity.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.SearchBox;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.PublicCategoryValue;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.CategoryItemAdapter;
import com.melvodor.nakamap.sdk.CategoryItemClickListener;
import com.melvodor.nakamap.sdk.CategoryPageLoadListener;
import com.melvodor.nakamap.sdk.CategoryResponseRunnable;
import com.melvodor.nakamap.sdk.CategoryScrollListener;
import com.melvodor.nakamap.sdk.CommunityBackClickListener;
import com.melvodor.nakamap.sdk.CommunityPageChangeListener;
import com.melvodor.nakamap.sdk.CreateGroupButtonClickListener;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.OpenChatRunnable;
import com.melvodor.nakamap.sdk.PageLoader;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SearchBoxClickListener;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the pager, its adapter, the action bar content and the selected page index; the static
 * accessors below let code outside this class read and set these private fields.
 */
public class CommunityActivity extends FragmentActivity {

    private PageAdapter pagerAdapter;
    private ViewPager viewPager;
    private ActionBar.BackableContent actionBarContent;
    /**
     * Starts at 0 and changes only through setSelectedPage.
     */
    private int selectedPage = 0;

    /**
     * Started as the last step of onCreate and stopped in both finish and onDestroy, so stop can
     * run twice for one activity.
     */
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    /**
     * Returns the value just assigned, since the assignment expression yields it.
     */
    public static int setSelectedPage(CommunityActivity activity, int page) {
        return activity.selectedPage = page;
    }

    public static PageAdapter getPagerAdapter(CommunityActivity activity) {
        return activity.pagerAdapter;
    }

    public static ViewPager getViewPager(CommunityActivity activity) {
        return activity.viewPager;
    }

    public static int getSelectedPage(CommunityActivity activity) {
        return activity.selectedPage;
    }

    /**
     * Keeps the pages in its own list, whose order is the pager order: addPage appends on the
     * right and removePage drops the rightmost page, so the list acts as a stack of opened
     * categories.
     */
    public static final class PageAdapter extends FragmentPagerAdapter {

        /**
         * Raw list that holds only CategoryFragment instances, which getPage casts back.
         */
        private List pages = new ArrayList();

        public final CategoryFragment getPage(int i) {
            return (CategoryFragment) this.pages.get(i);
        }

        public final void addPage(CategoryFragment categoryfragment) {
            this.pages.add(categoryfragment);
            notifyDataSetChanged();
        }

        /**
         * Needs at least one page: on an empty list size() - 1 is -1 and remove throws
         * IndexOutOfBoundsException. The returned flag is true whenever a non-null fragment was
         * removed.
         */
        public final boolean removePage() {
            Fragment pageFragment = (Fragment) this.pages.remove(this.pages.size() - 1);
            notifyDataSetChanged();
            return pageFragment != null;
        }

        /**
         * Only the fragment's view is detached from the pager, and no fragment transaction is
         * started here; removeLastPage takes the fragment itself out of its FragmentManager.
         */
        @Override
        public final void destroyItem(View viewGroup, int position, Object obj) {
            ((ViewPager) viewGroup).removeView(((Fragment) obj).getView());
        }

        @Override
        public final int getCount() {
            return this.pages.size();
        }

        /**
         * Returns the fragment already built at that position instead of creating one, so the page
         * list must hold an entry for every position the pager asks for.
         */
        @Override
        public final Fragment getItem(int i) {
            return this.getPage(i);
        }

        // POSITION_NONE, so pages are rebuilt whenever the list changes
        @Override
        public final int getItemPosition(Object obj) {
            return POSITION_NONE;
        }

        public PageAdapter(FragmentManager fragmentmanager) {
            super(fragmentmanager);
        }
    }

    /**
     * One pager page showing the items of a single category; it reads that category from the
     * arguments set by newInstance.
     */
    public static final class CategoryFragment extends Fragment {

        public static int setPosition(CategoryFragment fragment, int position) {
            return fragment.position = position;
        }

        private PublicCategoryValue category;
        private int position;
        /**
         * The loading footer placed below the list; it stays null until onCreateView gets past its
         * early return.
         */
        private View contentView;
        private CategoryItemAdapter listAdapter;

        /**
         * Starts false and is changed only through setLoaded.
         */
        private boolean loaded = false;

        public static boolean setLoaded(CategoryFragment fragment, boolean loaded) {
            return fragment.loaded = loaded;
        }

        public static View getContentView(CategoryFragment fragment) {
            return fragment.contentView;
        }

        public static boolean isLoaded(CategoryFragment fragment) {
            return fragment.loaded;
        }

        public static PublicCategoryValue getCategory(CategoryFragment fragment) {
            return fragment.category;
        }

        public static int getPosition(CategoryFragment fragment) {
            return fragment.position;
        }

        public final PublicCategoryValue getCategory() {
            return this.category;
        }

        public final View getContentView() {
            return this.contentView;
        }

        public static CategoryItemAdapter getListAdapter(CategoryFragment fragment) {
            return fragment.listAdapter;
        }

        /**
         * Each fragment has its own loader, bound to this fragment through
         * CategoryPageLoadListener; onCreateView gives it its first cursor.
         */
        public final PageLoader loader = new PageLoader(new CategoryPageLoadListener(this));

        /**
         * The category travels in the fragment arguments under ARGS_PUBLIC_CATEGORY, which Android
         * keeps when it recreates a fragment, so onCreateView reads it from there rather than from
         * a field.
         */
        public static final CategoryFragment newInstance(PublicCategoryValue category) {
            CategoryFragment categoryFragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARGS_PUBLIC_CATEGORY", category);
            categoryFragment.setArguments(bundle);
            return categoryFragment;
        }

        @Override
        public final View onCreateView(LayoutInflater inflator, ViewGroup viewGroup, Bundle savedInstanceBundle) {
            super.onCreateView(inflator, viewGroup, savedInstanceBundle);
            // Reread on every view creation, so a recreated fragment gets its category back.
            category = (PublicCategoryValue) getArguments().getParcelable("ARGS_PUBLIC_CATEGORY");
            // No view is built when the fragment has no activity or the category has no items;
            // contentView and listAdapter then keep their earlier values, null on a first call,
            // and the get(0) further down relies on this size check.
            if (getActivity() == null || category.getItems().size() <= 0) {
                return null;
            }
            Activity activity = getActivity();
            ListView listView = (ListView) inflator.inflate(ResourceIds.getId("layout", "nakamap_community_activity_list"), null);
            // A new adapter is made on each view creation and filled with the category's current
            // items.
            listAdapter = new CategoryItemAdapter(activity);
            listAdapter.clear();
            listAdapter.addAll(category.getItems());
            PageLoader loader = this.loader;
            String nextCursor = category.getNextCursor();
            // The cursor is assigned while holding loader.lock, so the write is synchronized with
            // any other code that locks on the same object.
            synchronized (loader.lock) {
                loader.cursor = nextCursor;
            }
            // The footer starts hidden and gets the repeating light background.
            contentView = inflator.inflate(ResourceIds.getId("layout", "nakamap_loading_footer"), null);
            contentView.setVisibility(View.GONE);
            contentView.setBackgroundResource(ResourceIds.getId("drawable", "nakamap_bg_light_repeat"));
            // The footer is added before setAdapter, which older ListView versions require for
            // footer views.
            listView.addFooterView(contentView);
            listView.setAdapter(listAdapter);
            CategoryScrollListener scrollListener = new CategoryScrollListener(this);
            // only group lists are paged while scrolling
            if ("group".equals(category.getItems().get(0).type)) {
                // The first item's type decides for the whole list; the size check above ensures
                // that item exists.
                listView.setOnScrollListener(scrollListener);
            }
            // Item taps go to a listener that receives both this fragment and its activity.
            listView.setOnItemClickListener(new CategoryItemClickListener(this, activity));

            return listView;
        }
    }

    /**
     * Needs at least one page. The last fragment is removed from its FragmentManager first and
     * then from the adapter list; both getPage calls return the same fragment because nothing
     * changes between them.
     */
    public final void removeLastPage() {
        CategoryFragment categoryfragment = pagerAdapter.getPage(pagerAdapter.getCount() - 1);
        FragmentTransaction fragmentTransaction = categoryfragment.getFragmentManager().beginTransaction();
        fragmentTransaction.remove(pagerAdapter.getPage(pagerAdapter.getCount() - 1));
        fragmentTransaction.commit();
        pagerAdapter.removePage();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A null category is ignored; any other category opens a new page.
     */
    public final void openCategory(PublicCategoryValue category) {
        if (category != null)
            showCategoryPage(category);
    }

    /**
     * Requests the categories under the given code with the user's token, showing a progress
     * dialog that is passed to the callback through setProgress; the response takes the same
     * CategoryCallback path as the first load in onCreate.
     */
    public final void loadCategories(String category) {
        Map map = new HashMap();
        map.put("token", SessionStore.getCurrentUser().token);
        map.put("category", category);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progressDialog.show();
        final CategoryCallback callback = new CategoryCallback(this);
        callback.setProgress(progressDialog);
        ApiClient.getPublicCategories(map, callback);
    }

    public static final class CategoryCallback extends ApiClient.ApiCallback {

        /**
         * The response must be a SettingsModel.CategoryResponse, or the cast throws
         * ClassCastException. After the base handling, CategoryResponseRunnable runs on the UI
         * thread: at once if this is already the UI thread, otherwise through its message queue.
         */
        public final void onResponse(Object res) {
            SettingsModel.CategoryResponse response = (SettingsModel.CategoryResponse) res;
            super.onResponse(response);
            activity.runOnUiThread(new CategoryResponseRunnable(this, response));
        }

        public final CommunityActivity activity;

        public CategoryCallback(CommunityActivity communitiyActivity) {
            super(communitiyActivity);
            activity = communitiyActivity;
        }
    }

    /**
     * Appends a page for the category and makes it current; for example, with two pages open the
     * new one lands at index 2, which is count - 1.
     */
    public final void showCategoryPage(PublicCategoryValue category) {
        CategoryFragment page = CategoryFragment.newInstance(category);
        this.pagerAdapter.addPage(page);
        this.viewPager.setCurrentItem(this.pagerAdapter.getCount() - 1);

        // The footer exists only if the new page's view has already been created. If it has, the
        // footer is hidden and collapsed to one pixel high; a footer with no params first gets new
        // match-parent by wrap-content params.
        View contentView = page.getContentView();
        if (contentView != null) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) contentView.getLayoutParams();
            if (params == null) {
                params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            }
            contentView.setVisibility(View.GONE);
            params.height = 1;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * An empty title is ignored and the current text stays; newTitle must not be null, since
     * equals is called on it.
     */
    public final void setActionBarTitle(String newTitle) {
        if (!newTitle.equals("")) {
            actionBarContent.setText(newTitle);
        }
    }

    /**
     * The helper is stopped after super.finish and again in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        lifecycleHelper.stop();
    }

    /**
     * Moves one page to the left, for example from page 2 to page 1, and only on page 0 runs the
     * default back handling. Pages to the right stay in the adapter.
     */
    @Override
    public void onBackPressed() {
        if (this.viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.getId("layout", "nakamap_community_activity"));
        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        this.actionBarContent = (ActionBar.BackableContent) actionBar.getContent();
        this.actionBarContent.setOnBackButtonClickListener(new CommunityBackClickListener(this));

        ActionBar.Button button = new ActionBar.Button(this);
        button.setIconImage(ResourceIds.getId("drawable", "nakamap_action_bar_button_community_groupnew_selector_01"));
        button.setOnClickListener(new CreateGroupButtonClickListener(this));
        actionBar.addButton(button);

        SearchBox searchBox = (SearchBox) findViewById(ResourceIds.getId("id", "nakamap_search_box"));
        // The edit text is made unfocusable, so a tap does not start editing and goes to the click
        // listener instead.
        searchBox.getEditText().setFocusable(false);
        searchBox.getEditText().setOnClickListener(new SearchBoxClickListener(this));

        //ヘッダーバナー表示削除
        findViewById(ResourceIds.getId("id", "nakamap_community_activity_bnr")).setVisibility(View.GONE);
        this.viewPager = ((ViewPager) findViewById(ResourceIds.getId("id", "nakamap_finder_view_pager")));
        // The page change listener receives this activity.
        this.viewPager.setOnPageChangeListener(new CommunityPageChangeListener(this));
        // The adapter is assigned before the first request is sent, so getPagerAdapter already
        // returns it whenever a response is handled.
        this.pagerAdapter = new PageAdapter(getSupportFragmentManager());
        Map params = new HashMap();
        // Unlike loadCategories, this first request carries no category key.
        params.put("token", SessionStore.getCurrentUser().token);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progressDialog.show();

        CategoryCallback callback = new CategoryCallback(this);
        callback.setProgress(progressDialog);
        ApiClient.getPublicCategories(params, callback);
        // The pager receives its adapter only after the request has been issued.
        this.viewPager.setAdapter(this.pagerAdapter);
        lifecycleHelper.start();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.stop();
        super.onDestroy();
    }

    /**
     * Does nothing when context is null. The cancelable progress dialog is both stored in the
     * callback's field and passed to setProgress, and the request carries the user's token and the
     * group uid.
     */
    public static void joinGroup(String groupUid, Context context) {
        if (context != null) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progressDialog.setCancelable(true);
            progressDialog.show();
            Map params = new HashMap();
            params.put("token", SessionStore.getCurrentUser().token);
            params.put("uid", groupUid);

            GroupJoinCallback callback = new GroupJoinCallback(context);
            callback.progressDialog = progressDialog;
            callback.setProgress(progressDialog);
            ApiClient.joinPublicGroup(params, callback);
        }
    }

    public static final class GroupJoinCallback extends ApiClient.ApiCallback {

        /**
         * A response without a group is ignored. Otherwise the current user is set again, the
         * group detail is saved under that user's uid, and a bundle with path /chat, the gid, type
         * Public and the stream host is posted to the handler inside an OpenChatRunnable.
         */
        public final void onResponse(Object response) {
            UserInfo user = SessionStore.getCurrentUser();
            GroupDetailValue vo = ((SettingsModel.GroupResponse) response).group;
            if (vo != null) {
                SessionStore.setCurrentUser(user);
                LocalPrefs.saveGroupDetail(vo, user.uid);
                Bundle bundle = new Bundle();
                bundle.putString("path", "/chat");
                bundle.putString("gid", vo.getGid());
                bundle.putString("type", "Public");
                bundle.putString("streamHost", vo.getStreamHost());

                handler.post(new OpenChatRunnable(this, bundle));
            }
        }

        /**
         * Created along with the callback, so it is bound to the Looper of the thread that
         * constructs it; joinGroup must therefore run on a thread with a Looper, such as the UI
         * thread.
         */
        private final Handler handler = new Handler();

        /**
         * Set by joinGroup alongside setProgress.
         */
        public ProgressDialog progressDialog;

        public GroupJoinCallback(Context context) {
            super(context);
        }
    }
}
