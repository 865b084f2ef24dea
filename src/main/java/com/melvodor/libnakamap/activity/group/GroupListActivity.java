/*
 * Hosts a two-tab group list (private and public) in a view pager under a custom action bar, with
 * a popup menu that holds three ad views followed by a menu content view. onCreate builds the
 * action bar, popup and pager, and shows a terms-of-use fragment if the stored flag is unset.
 * While the app checker reports the app missing, it counts creations and prompts for a download
 * every fifth time. It then registers an account-change receiver and starts a lifecycle helper,
 * which finish and onDestroy stop. onResume refreshes sync state and the account banners, and
 * reload rebuilds the pager with network loading forced on.
 */
package com.melvodor.libnakamap.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.AdComponent;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.FixedTab;
import com.melvodor.libnakamap.components.InterceptableViewPager;
import com.melvodor.nakamap.sdk.AccountChangeReceiver;
import com.melvodor.nakamap.sdk.AppInstallChecker;
import com.melvodor.nakamap.sdk.Analytics;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.CommunityBannerClickListener;
import com.melvodor.nakamap.sdk.DownloadCancelListener;
import com.melvodor.nakamap.sdk.DownloadOkListener;
import com.melvodor.nakamap.sdk.GroupFragment;
import com.melvodor.nakamap.sdk.GroupListLifecycle;
import com.melvodor.nakamap.sdk.GroupListValue;
import com.melvodor.nakamap.sdk.GroupNewClickListener;
import com.melvodor.nakamap.sdk.GroupsCallback;
import com.melvodor.nakamap.sdk.HintDialog;
import com.melvodor.nakamap.sdk.HintListener;
import com.melvodor.nakamap.sdk.HintShowRunnable;
import com.melvodor.nakamap.sdk.JoinPublicCancelListener;
import com.melvodor.nakamap.sdk.JoinPublicOkListener;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.LocalPrefs;
import com.melvodor.nakamap.sdk.MenuContent;
import com.melvodor.nakamap.sdk.MenuListener;
import com.melvodor.nakamap.sdk.MenuPopup;
import com.melvodor.nakamap.sdk.OverflowClickListener;
import com.melvodor.nakamap.sdk.PagerChangeListener;
import com.melvodor.nakamap.sdk.PopupListener;
import com.melvodor.nakamap.sdk.PopupRegistry;
import com.melvodor.nakamap.sdk.PopupShowRunnable;
import com.melvodor.nakamap.sdk.PrivateGroupFragment;
import com.melvodor.nakamap.sdk.ProfileBannerClickListener;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.PublicGroupFragment;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.SyncManager;
import com.melvodor.nakamap.sdk.TabPositionListener;
import com.melvodor.nakamap.sdk.TermsOfUseFragment;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GroupListActivity extends FragmentActivity {

    // Tab type definitions
    private static final String[] TAB_TYPES = new String[] {
        "private_group",
        "public_group"
    };

    /**
     * Built from the class's canonical name so the action string is unique to this class.
     */
    public static final String ACTION_GROUP_LIST_REFRESHED =
        GroupListActivity.class.getCanonicalName() + ".GROUP_LIST_REFRESHED";

    // Context
    public Context context;

    // Main menu popup
    public MenuPopup mainPopup;

    // Secondary menu popup
    public MenuPopup secondaryPopup;

    // Account information
    UserInfo account;
    ActionBar.SelectAccountContent accountContent;


    // Fragment Adapter
    public GroupPagerAdapter pagerAdapter;

    private ProgressDialog progressDialog;

    private ActionBar actionBar;

    /**
     * GroupListLifecycle receives this activity for both constructor arguments; start runs in
     * onCreate, and stop runs in both finish and onDestroy, so stop can run twice for one
     * instance.
     */
    private final LifecycleHelper accountListener = new GroupListLifecycle(this, this);

    /**
     * Registered with LocalBroadcastManager for the ON_ACCOUNT_CHANGE action in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver accountChangeReceiver = new AccountChangeReceiver(this);

	/**
	 * The debug flag is only passed on to GroupNewClickListener; updateActionBarForTab passes true
	 * for tab 1, and resetActionBar passes false.
	 */
	private void setupGroupNewButton(boolean debug) {
		ActionBar.Button button = new ActionBar.Button(this);
		button.setIconImage(ResourceIds.getId("drawable", "nakamap_action_bar_button_groupnew_selector_01"));
		button.setOnClickListener(new GroupNewClickListener(this, debug));
		actionBar.addButton(button);
	}

	public static String[] getTabTypes() {
		return TAB_TYPES;
	}
    /**
     * Fragments built by setupViewPager can read this; onCreate computes it before building the
     * pager, and reload forces it back to true before rebuilding.
     */
    public boolean shouldLoadFromNetwork() {
        return loadFromNetwork;
    }

	private boolean loadFromNetwork = true;

	/**
	 * Each call builds new private and public fragments and a new adapter, so a second call from
	 * reload replaces the pager's whole content.
	 */
	private void setupViewPager() {

	    FixedTab fixedTab = (FixedTab) findViewById(
	            ResourceIds.getId("id", "nakamap_sample_fixed_tab"));
	    fixedTab.setPosition(0); // First tab.

	    InterceptableViewPager pager =
	        (InterceptableViewPager) findViewById(ResourceIds.getId("id", "nakamap_sample_view_pager"));

	    // Set OnPositionChangeListener
	    fixedTab.setOnPositionChangeListener(new TabPositionListener(this, pager));

	    // Set Fragment
	    List<GroupFragment> fragments = new ArrayList<GroupFragment>();
	    // Insertion order fixes tab positions: 0 is private and 1 is public, matching TAB_TYPES
	    // and the cases in updateActionBarForTab.
	    fragments.add(new PrivateGroupFragment());
	    fragments.add(new PublicGroupFragment());

	    // Show TAB and set OnPageChangeListener
	    fixedTab.setVisibility(View.VISIBLE);
	    pager.setOnPageChangeListener(new PagerChangeListener(this, fixedTab, fragments));

	    // Set the adapter
	    pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
	    pagerAdapter.setFragments(fragments);
	    pager.setAdapter(pagerAdapter);

	    pager.setCurrentItem(1); // by default show public

    }

	/**
	 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment yet for a
	 * position, so the list is consulted mainly on first creation; setFragments must run before
	 * the adapter is attached, or getCount sees the empty default list.
	 */
	public final static class GroupPagerAdapter extends FragmentPagerAdapter {
		// Fragment を保持しておくためのリスト
		private List<GroupFragment> fragments = new ArrayList<GroupFragment>();

		public GroupPagerAdapter(FragmentManager fm) {
			super(fm); // 親クラスのコンストラクタを実行しておく
		}

		/**
		 * Positions outside the list throw IndexOutOfBoundsException from List.get.
		 */
		public final GroupFragment getFragment(int position) {
			return fragments.get(position);
		}

		// Fragment を保存しておくようの setter
		public final void setFragments(List<GroupFragment> fragments) {
			// Keeps the caller's list itself, so later changes to that list change what the
			// adapter returns.
			this.fragments = fragments;
		}
		// Fragment の数を返す
		@Override
		public final int getCount() {
			return fragments.size();
		}
		// Fragment を返す
		@Override
		public final Fragment getItem(int position) {
			return getFragment(position);
		}
	}

	/**
	 * Rebuilds the tab-0 layout from scratch: the buttons are cleared first, so repeated calls do
	 * not stack duplicates.
	 */
	private void resetActionBar() {
        actionBar.clearButtons();
        setupGroupNewButton(false);
        setupOverflowMenu();
    }

	/**
     * Update the Account information View.
     */
	private void updateAccountView() {
        // Account Banner
        account = SessionStore.getCurrentUser();
        accountContent.setText(account.name);
        accountContent.setIcon(account.iconUrl);

        ImageView communityBanner =
            (ImageView) findViewById(ResourceIds.getId("id", "nakamap_group_list_community_banner"));
        ImageView profileBanner = 
            (ImageView) findViewById(ResourceIds.getId("id", "nakamap_group_list_to_profile_banner"));
        ImageView communityBannerForSubaccount = 
                (ImageView) findViewById(ResourceIds.getId("id", "nakamap_group_list_community_banner_for_subaccount"));

		// The banner depends on the cached public group list for the current user: null or empty
		// shows the community banner, otherwise the profile banner; the subaccount banner is
		// hidden in both cases. For example, a user with 3 cached public groups sees the profile
		// banner.
		GroupListValue groupResult = LocalPrefs.getGroupList("public", account.uid);
        if (groupResult == null || groupResult.groups.size() == 0) {
            communityBanner.setVisibility(View.VISIBLE);
            profileBanner.setVisibility(View.GONE);
			communityBannerForSubaccount.setVisibility(View.GONE);
            communityBanner.setOnClickListener(new CommunityBannerClickListener(GroupListActivity.this));
        } else {
            communityBanner.setVisibility(View.GONE);
            profileBanner.setVisibility(View.VISIBLE);
			communityBannerForSubaccount.setVisibility(View.GONE);
            profileBanner.setOnClickListener(new ProfileBannerClickListener(GroupListActivity.this));
        }
    }

    /**
     * Setup the overflow "menu" button.
     */
	private void setupOverflowMenu() {
        // Stored under the key "menu" with putButton rather than addButton, so onResume can
        // refresh it through updateButton("menu").
        ActionBar.Button button;
        button = new ActionBar.Button(this);
        button.setIconImage(ResourceIds.getId("drawable", "nakamap_action_bar_button_overflow_selector_01"));
        button.setOnClickListener(new OverflowClickListener(GroupListActivity.this));
        actionBar.putButton("menu", button);
    }

    /**
     * The helper is stopped after super.finish, and onDestroy stops it again later.
     */
    @Override
    public void finish() {
        super.finish();
        accountListener.stop();
    }

    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The layout must be set before any findViewById call below, or those lookups find
	    // nothing.
	    setContentView(ResourceIds.getId("layout", "nakamap_group_list_activity"));

	    // Get account information
	    account = SessionStore.getCurrentUser();

	    // Set ActionBar
        actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        // This content is read before setContent replaces the bar's content with the back-button
        // content, so updateAccountView keeps writing to this earlier object.
        accountContent = (ActionBar.SelectAccountContent) actionBar.getContent();

        // Hold the context
        context = GroupListActivity.this;

        // Setup Menu Popup
        final MenuContent menuContent = new MenuContent();
        ActionBar.BackableContent backableContent = new ActionBar.BackableContent(this);
        actionBar.setContent(backableContent);
        backableContent.setBackButtonImageResource(ResourceIds.getId("drawable", "nakamap_ico_backgame_selector_01"));
        backableContent.setOnBackButtonClickListener(new BackButtonListener(this));

        // Popup
        mainPopup = new MenuPopup(GroupListActivity.this);
        mainPopup.setContentLayout(ResourceIds.getId("layout", "nakamap_main_popup_menu"));
        FrameLayout frameLayout = (FrameLayout) mainPopup.getContentView();
        // Each of the three ad views is taken out of the inflated frame, given list-style layout
        // params and added to the popup in order. Removing it first is needed because Android
        // refuses to add a view that still has a parent. MenuContent.preload therefore runs three
        // times.
        for(int id : new int[] {ResourceIds.getId("id", "nakamap_ad_0"), ResourceIds.getId("id", "nakamap_ad_1"), ResourceIds.getId("id", "nakamap_ad_2")}) {
            AdComponent component = (AdComponent) frameLayout.findViewById(id);
            frameLayout.removeView(component);
            component.setLayoutParams(
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            MenuContent.preload();
            mainPopup.addView(component);
        }
        // Added after the loop, so the menu content comes below the three ads.
        mainPopup.addView(menuContent);

        // Setup the action bar
        resetActionBar();

        // Listener
        mainPopup.setListener(new MenuListener(this, menuContent));

        // Network loading is on when the intent carries after_signup=true or the current user is
        // unregistered. For example, a registered user opened without the extra gets false. It is
        // set before setupViewPager so the new fragments see it.
        loadFromNetwork = getIntent().getBooleanExtra("after_signup", false) || !SessionStore.getCurrentUser().registered;
        
	    setupViewPager();
        
        // Show the "Terms of use" fragment if required
        if (!((Boolean) SessionStore.get("hasAcceptedTermsOfUse", Boolean.FALSE))) {
            // Add a container
            int id = ResourceIds.getId("id", "nakamap_sdk_terms_of_use");
            findViewById(id).setVisibility(View.VISIBLE);
            // and then add a fragment
            try {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                Fragment fragment = new TermsOfUseFragment();
                // The fragment fills the container made visible above; any exception from the
                // transaction is printed, and creation continues without it.
                ft.replace(id, fragment);
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // The count is kept in SessionStore and grows once per creation while the app is missing.
        // At 5, the dialog shows and the count resets to 0. For example, a stored 4 becomes 5, the
        // dialog appears, and 0 is saved; a stored 2 saves 3.
        if(!AppInstallChecker.isInstalled(getPackageManager())) {
            int count = (Integer) SessionStore.get("sdk_group_list_fragment_created_count", Integer.valueOf(0));
            count++;
            if(count == 5) {
                final CustomDialog dialog = CustomDialog.createTextDialog(this, getString(ResourceIds.getId("string", "nakamapsdk_download_nakamap")));
                dialog.setPositiveButton(getString(ResourceIds.getId("string", "nakamap_ok")), new DownloadOkListener(this, dialog));
                dialog.setNegativeButton(getString(ResourceIds.getId("string", "nakamap_cancel")), new DownloadCancelListener(this, dialog));
                dialog.show();
                count = 0;
            }
            SessionStore.put("sdk_group_list_fragment_created_count", Integer.valueOf(count));
        }

        // The receiver is registered and the helper started last, after the views and pager exist.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvodor.libnakamap.activity.group.ON_ACCOUNT_CHANGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(accountChangeReceiver, filter);
        accountListener.start();
	}

	@Override
	protected void onDestroy() {
	    // Open popups and the progress dialog are dismissed before destruction; each is
	    // null-checked because it may never have been created.
	    if (mainPopup != null && mainPopup.isShowing()) {
			mainPopup.dismiss();
		}
		if (secondaryPopup != null && secondaryPopup.isShowing()) {
			secondaryPopup.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// This pairs with the registration at the end of onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(accountChangeReceiver);
        accountListener.stop();
	    super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// SyncManager gets the application context rather than the activity.
		SyncManager.getInstance(getApplicationContext()).refresh();

	    // This reruns on every resume, so a user or cached-group change made while paused shows up
	    // in the banners.
	    updateAccountView();
	    actionBar.updateButton("menu");
	}

	@Override
	protected void onStop() {
		// Flushes analytics each time the activity leaves the screen, before the superclass stops
		// it.
		Analytics.flush();
	    super.onStop();
	}


    /**
     * Position 1 (public) gets the new-group button with debug set to true; 0 and any other value
     * fall back to resetActionBar. Both paths clear the buttons first and add the overflow button
     * last.
     */
    public final void updateActionBarForTab(int position) {
        switch (position) {
        case 0:
            resetActionBar();
            break;
        case 1:
            actionBar.clearButtons();
            setupGroupNewButton(true);
            setupOverflowMenu();
            break;
        default:
            resetActionBar();
            break;
        }
    }

	/**
	 * The Handler binds to the calling thread's Looper, so this must be called on a thread that
	 * has one; the tips popup shows 600 ms later.
	 */
	public final void scheduleReload() {
		PopupRegistry.Tutorial.TutorialRequest tutorialRequest = PopupRegistry.Tips.get(context);
		tutorialRequest.listener = new PopupListener(this);
		new Handler().postDelayed(new PopupShowRunnable(this,tutorialRequest), 600);
	}

	/**
	 * Each button listener receives the dialog as well as the activity, so it can act on the
	 * dialog it belongs to.
	 */
	public final void showJoinPublicDialog() {
        CustomDialog dialog = CustomDialog.createTextDialog(context, getString(ResourceIds.getId("string", "nakamap_enjoy")));
        dialog.setTitleText(getString(ResourceIds.getId("string", "nakamap_join_public")));
        dialog.setNegativeButton(context.getString(android.R.string.cancel), new JoinPublicCancelListener(this, dialog));
        dialog.setPositiveButton(context.getString(android.R.string.ok), new JoinPublicOkListener(this, dialog));
        dialog.show();
	}

    /**
     * The token comes from the current user. The uid is one of two fixed strings, chosen by
     * whether the default locale's language equals Japanese. The result goes to GroupsCallback.
     */
    public final void requestGroups() {
	    Map<String,String> params = new HashMap<String,String>();
	    params.put("token", SessionStore.getCurrentUser().token);
        params.put("uid", Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? "54088b5c01d56795b509eb0cc92fe1cc9741f267" : "044c83ce28ae42ecdcd6a2bb64be5e4c92d5c9f6");
        ApiClient.fetchGroups(params, new GroupsCallback(this, this));
    }

	/**
	 * The hint shows only if its request is not yet marked shown; runOnUiThread lets callers on
	 * other threads use this.
	 */
	public void showHint() {
	    final PopupRegistry.Tutorial.TutorialRequest request = PopupRegistry.Hints.get(context);
	    if(!request.isShown()) {
    	    request.listener = new HintListener(this);
    	    runOnUiThread(new HintShowRunnable(this, request));
	    }
	}

	public final void showHintDialog() {
	    HintDialog dialog = new HintDialog(this);
	    dialog.setContentView(ResourceIds.getId("layout", "nakamap_hint"));
	    // The dialog is given a duration of 4000 before it is shown.
	    dialog.setDuration(4000);
        dialog.show();
	}

	/**
	 * loadFromNetwork is set before the pager is rebuilt, so the new fragments read true. The
	 * action bar is then set to the layout of position 1, the public tab the rebuilt pager shows.
	 */
	public final void reload() {
        // The account view is refreshed before the pager is rebuilt, so the banners reflect the
        // current user's cached public list.
        updateAccountView();
        loadFromNetwork = true;
        setupViewPager();
        updateActionBarForTab(1);
	}
}
