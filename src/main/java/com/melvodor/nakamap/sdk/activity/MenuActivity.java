/*
 * A settings and help menu screen. onCreate loads the layout, wires the back button, fills the
 * account block through bindAccountRows, labels and wires the help rows, and registers a local
 * "profile_updated" receiver that onDestroy unregisters. The searchable, friends-info and
 * news-info rows share one pattern: their checkbox ignores taps, and a tap on the row area reads
 * the current state, sends the opposite state to the server with the user's token while a progress
 * dialog shows, and hands the result to a matching callback class. bindAccountRows also requests
 * the account settings; AccountLoadCallback stores the reply and posts a SettingsUiUpdater to the
 * UI thread. Static helpers take the activity as a parameter so code outside this class can build
 * the feedback mail, show dialogs and open URLs.
 */
package com.melvodor.nakamap.sdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.CustomCheckbox;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.nakamap.sdk.AboutClickListener;
import com.melvodor.nakamap.sdk.AcknowledgementClickListener;
import com.melvodor.nakamap.sdk.AccountRowListener;
import com.melvodor.nakamap.sdk.AppInstallChecker;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.BindAppListener;
import com.melvodor.nakamap.sdk.BlockListCallback;
import com.melvodor.nakamap.sdk.BlogClickListener;
import com.melvodor.nakamap.sdk.ChatAppCancelListener;
import com.melvodor.nakamap.sdk.ChatAppOkListener;
import com.melvodor.nakamap.sdk.ClientSettingsCallback;
import com.melvodor.nakamap.sdk.ContactClickListener;
import com.melvodor.nakamap.sdk.DownloadCancelListener;
import com.melvodor.nakamap.sdk.DownloadOkListener;
import com.melvodor.nakamap.sdk.FaqClickListener;
import com.melvodor.nakamap.sdk.FriendshipSettings;
import com.melvodor.nakamap.sdk.FriendsToggleCallback;
import com.melvodor.nakamap.sdk.HomepageUrls;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.ListItem;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.NewsToggleCallback;
import com.melvodor.nakamap.sdk.ProfileUpdateReceiver;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SearchToggleCallback;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.SettingsModel;
import com.melvodor.nakamap.sdk.SettingsUiUpdater;
import com.melvodor.nakamap.sdk.TermsClickListener;
import com.melvodor.nakamap.sdk.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuActivity extends Activity {
    /**
     * Started as the last step of onCreate and stopped in both finish and onDestroy, so a normal
     * close reaches stop twice.
     */
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);
    /**
     * Created once with the activity so the same instance is passed to registerReceiver in
     * onCreate and to unregisterReceiver in onDestroy; LocalBroadcastManager matches receivers by
     * instance.
     */
    private final BroadcastReceiver profileReceiver =
            new ProfileUpdateReceiver(this);

    /**
     * Immutable values for one adapter row (avatar URL, title, check state); getView builds a
     * fresh one from a ListItem on every bind.
     */
    public static final class RowData {

        public final String imageUrl;
        public final String title;
        public final boolean checked;

        public RowData(String imageUrl,
                String title,
                boolean checked) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.checked = checked;
        }
    }

    /**
     * Caches a row's avatar, title and checkbox views. It is stored as the row's tag so a recycled
     * row can skip the lookups.
     */
    public static final class RowViewHolder {

        public final FramedImageLoader avatar;
        public final TextView titleView;
        public final CustomCheckbox checkBox;

        public RowViewHolder(FramedImageLoader avatar,
                TextView titleView,
                CustomCheckbox checkBox) {
            this.avatar = avatar;
            this.titleView = titleView;
            this.checkBox = checkBox;
        }
    }

    /**
     * Expects every item to be a ListItem whose first value is a UserInfo and whose second is a
     * Boolean; the list is raw, so any other element type fails with a ClassCastException inside
     * getView.
     */
    public static final class RowAdapter extends BaseAdapter {

        private final Context context;
        /**
         * Starts empty so getCount returns 0 before setItems is first called.
         */
        private List items = new ArrayList();

        public RowAdapter(Context context) {
            this.context = context;
        }

        /**
         * Only swaps the reference and does not call notifyDataSetChanged, so a list already on
         * screen shows the new items only after the caller notifies it.
         */
        public final void setItems(List items) {
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when setItems replaces the
            // list.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ListRow view;
            // Inflates only when there is no recycled view. In the row layout, component 0 is the
            // avatar, 1 is the one-line title and 2 is the checkbox.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = (ListRow) inflater.inflate(ResourceIds.getId(
                        "layout",
                        "nakamap_setting_dialog_row"),
                null);
                Button button = (Button) view.getComponent(2);
                // A focusable or clickable button inside a list row takes the touch, so turning
                // both off lets the list's own item click fire.
                button.setFocusable(false);
                button.setClickable(false);
                ListRow.OneLine titleLine = (ListRow.OneLine) view.getComponent(1);
                // Component 2 is cast both to Button above and to CustomCheckbox here, so the
                // layout must supply a view of both types at that index.
                view.setTag(new RowViewHolder(
                        (FramedImageLoader) view.getComponent(0),
                        (TextView) titleLine.findViewById(ResourceIds.getId("id", "nakamap_line_0")),
                        (CustomCheckbox) view.getComponent(2)
                ));
            } else {
                view = (ListRow) convertView;
            }

            // Binding runs for fresh and recycled rows alike, so text, image and check state left
            // over from an earlier position are always overwritten.
            RowViewHolder holder = (RowViewHolder) view.getTag();
            ListItem item = (ListItem) getItem(position);
            // Unboxes the second value: a null Boolean throws a NullPointerException here, and a
            // true value shows as a checked box.
            RowData data = new RowData(((UserInfo) item.first).iconUrl, ((UserInfo) item.first).name, (Boolean) item.second);
            holder.avatar.loadImage(data.imageUrl);
            holder.titleView.setText(data.title);
            holder.checkBox.setChecked(data.checked);

            return view;
        }
    }

    /**
     * Receives the account settings requested at the end of bindAccountRows. Both onError bodies
     * are empty, so on failure the checkboxes keep the locally cached states they were given.
     */
    public static final class AccountLoadCallback extends ApiClient.ApiCallback {
        public final MenuActivity activity;
        public final UserInfo user;

        AccountLoadCallback(MenuActivity activity, UserInfo user) {
            super(activity);
            this.activity = activity;
            this.user = user;
        }

        @Override
        public final void onError(int code, String message) {
        }

        @Override
        public final void onError(Throwable t) {
        }

        @Override
        public final void onResponse(Object response) {
            // The response must be a SettingsModel.AccountSettings; the cast fails on anything
            // else.
            SettingsModel.AccountSettings accountSettings = (SettingsModel.AccountSettings) response;
            // The values are written to FriendshipSettings and SessionStore before the finishing
            // check, so they are kept even when the screen has already closed.
            FriendshipSettings.setSearchEnabled(accountSettings.searchEnabled);
            SessionStore.putValue("GLOBAL_SEGGINGS", "AUTO_ADD_EMAIL_ENABLED",
                    Boolean.valueOf(accountSettings.autoAddEmail));
            SessionStore.putValue("GLOBAL_SEGGINGS", "AUTO_ADD_TWITTER_ENABLED",
                    Boolean.valueOf(accountSettings.autoAddTwitter));
            SessionStore.putValue("GLOBAL_SEGGINGS", "AUTO_ADD_FACEBOOK_ENABLED",
                    Boolean.valueOf(accountSettings.autoAddFacebook));
            SessionStore.putValue("GLOBAL_SEGGINGS", "AUTO_ADD_MIXI_ENABLED",
                    Boolean.valueOf(accountSettings.autoAddMixi));

            // A reply that arrives after the activity starts finishing changes no views.
            // runOnUiThread ensures the views are touched only on the main thread, even if this
            // callback runs on another thread.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new SettingsUiUpdater(this, accountSettings));
            }
        }
    }

    /**
     * Tap handler for the news-info row. The private constructor means only MenuActivity creates
     * it, and setActivity and setUser must both be called first, or onClick throws a
     * NullPointerException.
     */
    public static final class NewsToggleListener implements android.view.View.OnClickListener {
        private MenuActivity activity;
        private UserInfo user;

        private NewsToggleListener() {
        }

        public static UserInfo getUser(NewsToggleListener listener) {
            return listener.user;
        }

        public final void setActivity(MenuActivity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            // The row is looked up again on each tap, so the checkbox state read is the one shown
            // at that moment, including any change a previous request made.
            ListRow row = (ListRow) activity.findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_news_information"));
            boolean checked = ((CustomCheckbox) row.getComponent(2)).isChecked();
            Map<String,String> params = new HashMap();
            params.put("token", user.token);
            // Request the opposite of the current checkbox state
            params.put("on", checked ? "0" : "1");
            // The dialog is shown before the request is sent and is given to the callback both
            // through its constructor and through setProgress.
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progress.show();

            // The callback gets the row and the state read before the request; for example,
            // checked=true sends on=0, asking the server to turn the setting off.
            ApiClient.ApiCallback callback = new NewsToggleCallback(this, activity, row, checked, progress);
            callback.setProgress(progress);
            ApiClient.setNewsInfoEnabled(params, callback);
        }
    }

    /**
     * Same flow as NewsToggleListener, but for the friends-info row, using setFriendsInfoEnabled.
     * A static getActivity accessor is added alongside getUser.
     */
    public static final class FriendsToggleListener implements android.view.View.OnClickListener {
        private MenuActivity activity;
        private UserInfo user;

        private FriendsToggleListener() {
        }

        public static UserInfo getUser(FriendsToggleListener listener) {
            return listener.user;
        }

        public static MenuActivity getActivity(FriendsToggleListener listener) {
            return listener.activity;
        }

        public final void setActivity(MenuActivity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            // Read at tap time for the same reason as in the news handler; the state sent is the
            // opposite of what this box shows.
            ListRow row = (ListRow) activity.findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_friends_information"));
            boolean checked = ((CustomCheckbox) row.getComponent(2)).isChecked();
            Map<String,String> params = new HashMap();
            params.put("token", user.token);
            // Request the opposite of the current checkbox state
            params.put("on", checked ? "0" : "1");
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progress.show();

            // The prior state is passed in the same way, so checked=false sends on=1 and the
            // callback knows the request asked for on.
            ApiClient.ApiCallback callback = new FriendsToggleCallback(this, activity, row, checked, progress);
            callback.setProgress(progress);
            ApiClient.setFriendsInfoEnabled(params, callback);
        }
    }

    /**
     * Unlike the toggle handlers, this one reads no row state: it sends only the token to fetch
     * the list of blocked users, and BlockListCallback handles the reply. The activity may be any
     * Activity, not just a MenuActivity.
     */
    public static final class BlockListListener implements android.view.View.OnClickListener {
        private Activity activity;
        private UserInfo user;

        private BlockListListener() {
        }

        public static Activity getActivity(BlockListListener listener) {
            return listener.activity;
        }

        public static UserInfo getUser(BlockListListener listener) {
            return listener.user;
        }

        public final void setActivity(Activity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            // The progress dialog appears before the request so the tap has visible feedback while
            // the list loads.
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progress.show();

            Map<String, String> params = new HashMap<String, String>();
            params.put("token", this.user.token);
            ApiClient.ApiCallback callback = new BlockListCallback(this, activity, progress);
            callback.setProgress(progress);
            ApiClient.getBlockingUsers(params, callback);
        }
    }

    /**
     * Same toggle flow for the searchable row, using setSearchEnabled. It offers getActivity but
     * no getUser accessor.
     */
    public static final class SearchToggleListener implements android.view.View.OnClickListener {
        private MenuActivity activity;
        private UserInfo user;

        private SearchToggleListener() {
        }

        public static MenuActivity getActivity(SearchToggleListener listener) {
            return listener.activity;
        }

        public final void setActivity(MenuActivity activity) {
            this.activity = activity;
        }

        public final void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public final void onClick(View v) {
            // The current state is read from the row at tap time; for example, an unchecked box
            // sends on=1.
            ListRow row = (ListRow) activity.findViewById(ResourceIds.getId("id", "nakamap_setting_general_searchable"));
            boolean checked = ((CustomCheckbox) row.getComponent(2)).isChecked();
            Map<String,String> params = new HashMap();
            params.put("token", user.token);
            // Request the opposite of the current checkbox state
            params.put("on", checked ? "0" : "1");
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
            progress.show();

            // SearchToggleCallback receives the pre-request state in the same way as the other
            // toggle callbacks.
            ApiClient.ApiCallback callback = new SearchToggleCallback(this, activity, row, checked, progress);
            callback.setProgress(progress);
            ApiClient.setSearchEnabled(params, callback);
        }
    }

    /**
     * Builds, but does not start, an email intent. The body comes from the "nakamap_dear" format
     * string filled with four values in this order: the SDK label, the device maker string, the OS
     * string and the current user's uid.
     */
    public static Intent createFeedbackIntent(MenuActivity menuActivity) {
        String sdk = menuActivity.getString(ResourceIds.getId("string", "nakamap_nakamap")) + " Nakamap SDK2.20";
        // Manufacturer, model and product are joined with single spaces; for example, maker A,
        // model B and product C give "A B C".
        String maker = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT;
        String os = "Android " + Build.VERSION.RELEASE;
        // Assumes a signed-in session user; a null current user fails here with a
        // NullPointerException.
        String uid = SessionStore.getCurrentUser().uid;
        String text = menuActivity.getString(ResourceIds.getId("string", "nakamap_dear"),
                sdk,
                maker,
                os,
                uid
        );
        String subject = menuActivity.getString(ResourceIds.getId("string", "nakamap_feedback"));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type limits the chooser to apps that handle email; pair this intent
        // with startActivitySafely.
        intent.setType("message/rfc822");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * Starts the intent and does nothing if no installed app can handle it, so the tap simply has
     * no effect.
     */
    public static void startActivitySafely(MenuActivity menuActivity, Intent intent) {
        try {
            menuActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The positive button reads OK when AppInstallChecker reports the app installed and Download
     * otherwise. The same flag is passed to ChatAppOkListener, so the button's action matches its
     * label.
     */
    public static void showChatAppDialog(MenuActivity menuActivity, View v) {
        boolean exists = AppInstallChecker.isInstalled(v.getContext().getPackageManager());
        final CustomDialog dialog = CustomDialog.createTextDialog(v.getContext(), menuActivity.getString(
                ResourceIds.getId("string", "nakamap_nakamap_is_a_chat")
        ));
        dialog.setPositiveButton(exists ? menuActivity.getString(ResourceIds.getId("string",
                "nakamap_ok")) : menuActivity.getString(
                ResourceIds.getId("string", "nakamap_download")), new ChatAppOkListener(menuActivity, dialog, exists));
        // Both listeners get the dialog so they can act on it when pressed.
        dialog.setNegativeButton(menuActivity.getString(ResourceIds.getId("string",
                        "nakamap_cancel")),
                new ChatAppCancelListener(menuActivity, dialog));
        dialog.show();
    }

    /**
     * Exposes the private bindAccountRows to other classes. Each call attaches new listeners and
     * sends another account-settings request.
     */
    public static void populateAccountRows(MenuActivity menuActivity, UserInfo user) {
        menuActivity.bindAccountRows(user);
    }

    /**
     * Fills the account row, reveals the setting areas, seeds each checkbox from locally stored
     * values, attaches the tap handlers, and only then asks the server, whose reply may replace
     * those seeded values.
     */
    private void bindAccountRows(UserInfo user) {
        ListRow accountRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_account"));
        ((FramedImageLoader) accountRow.getComponent(0)).loadImage(user.iconUrl);

        ((ListRow.TwoLine) accountRow.getComponent(1)).setText(0, user.name);
        // A null description becomes an empty string, so the second line is always set and a
        // rebind clears text left by a previous user.
        if (user.description == null) {
            ((ListRow.TwoLine) accountRow.getComponent(1)).setText(1, "");
        } else {
            ((ListRow.TwoLine) accountRow.getComponent(1)).setText(1, user.description);
        }
        // Taps are caught by the row's inner area view rather than the ListRow itself; every row
        // in this screen is wired the same way.
        View view = accountRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new AccountRowListener(this, user));

        // The searchable area is set visible here, so it shows only after account data has been
        // bound.
        findViewById(ResourceIds.getId("id", "nakamap_setting_general_searchable_area")).setVisibility(View.VISIBLE);

        ListRow searchableRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_searchable"));
        ((ListRow.OneLine) searchableRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_searchable")));

        // The checkbox cannot take taps itself, so its state changes only by program and not by a
        // local flip.
        CustomCheckbox checkbox = (CustomCheckbox) searchableRow.getComponent(2);
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        // Without a stored SEARCH_ENABLED value, the box defaults to checked.
        checkbox.setChecked((Boolean) SessionStore.getValue("GLOBAL_SEGGINGS", "SEARCH_ENABLED", Boolean.valueOf(true)));
        SearchToggleListener searchToggleListener = new SearchToggleListener();
        searchToggleListener.setActivity(this);
        searchToggleListener.setUser(user);
        searchableRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setOnClickListener(searchToggleListener);

        ListRow blockedUsersRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_block_user_list"));
        ((ListRow.OneLine) blockedUsersRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_blocking")));
        BlockListListener blockListListener = new BlockListListener();
        blockListListener.setActivity(this);
        blockListListener.setUser(user);
        blockedUsersRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setOnClickListener(blockListListener);

        View friendInformationArea = findViewById(ResourceIds.getId("id",
                "nakamap_setting_general_recive_friend_information_area"));
        View disclaimerArea = findViewById(ResourceIds.getId("id",
                "nakamap_setting_general_recive_information_disclaimer_area"));
        // The disclaimer and the friends-info area are shown together, so the notice appears
        // whenever that row does.
        disclaimerArea.setVisibility(View.VISIBLE);
        friendInformationArea.setVisibility(View.VISIBLE);
        ListRow receiveFriendsInformationRow = (ListRow)findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_friends_information"));
        ((ListRow.OneLine) receiveFriendsInformationRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_friends")));
        checkbox = (CustomCheckbox) receiveFriendsInformationRow.getComponent(2);
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        // Friends and news states are looked up per user uid in FriendshipSettings, unlike the
        // searchable state, which comes from SessionStore.
        checkbox.setChecked(FriendshipSettings.isFriendsInfoEnabled(user.uid));
        FriendsToggleListener friendListener = new FriendsToggleListener();
        friendListener.setActivity(this);
        friendListener.setUser(user);
        receiveFriendsInformationRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area")).setOnClickListener(friendListener);

        findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_news_information_area")).setVisibility(View.VISIBLE);
        ListRow receiveNewsInformationRow = (ListRow)findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_news_information"));
        ((ListRow.OneLine)receiveNewsInformationRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_apps_info")));
        checkbox = (CustomCheckbox)receiveNewsInformationRow.getComponent(2);
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        checkbox.setChecked(FriendshipSettings.isNewsInfoEnabled(user.uid));
        NewsToggleListener newsListener = new NewsToggleListener();
        newsListener.setActivity(this);
        newsListener.setUser(user);
        receiveNewsInformationRow.findViewById(ResourceIds.getId("id",
                "nakamap_list_row_area"))
                .setOnClickListener(newsListener);

        // The request is sent last, after every row exists and is wired, so a reply that updates
        // the views finds them ready.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.token);
        ApiClient.getAccountSettings(params, new AccountLoadCallback(this, user));
    }

    /**
     * Sends the session user's token and the shared client's ID; ClientSettingsCallback is given
     * the activity in both of its parameters. A null current user fails on the first line.
     */
    public static void fetchClientSettings(MenuActivity menuActivity) {
        String token = SessionStore.getCurrentUser().token;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("client_id", Nakamap.sharedClient().clientID);
        ApiClient.ApiCallback callback = new ClientSettingsCallback(menuActivity, menuActivity);
        ApiClient.getClientSettings(params, callback);
    }

    /**
     * Offers OK and Cancel; each listener gets the dialog and the activity so it can close the
     * dialog and act.
     */
    public static void showDownloadDialog(MenuActivity menuActivity) {
        final CustomDialog dialog = CustomDialog.createTextDialog(menuActivity,
                menuActivity.getString(ResourceIds.getId("string", "nakamapsdk_download_nakamap")));
        dialog.setPositiveButton(menuActivity.getString(ResourceIds.getId("string", "nakamap_ok")),
                new DownloadOkListener(menuActivity, dialog));
        dialog.setNegativeButton(menuActivity.getString(ResourceIds.getId("string", "nakamap_cancel")),
                new DownloadCancelListener(menuActivity, dialog));
        dialog.show();
    }

    /**
     * Goes through openUrl, so a device with no browser does nothing.
     */
    public static void openHomepage(MenuActivity menuActivity) {
        menuActivity.openUrl(HomepageUrls.getHomepageUrl());
    }

    /**
     * Sets the three checkboxes straight from server settings without writing to any store.
     * Because it touches views, it must run on the UI thread after setContentView.
     */
    public final void applySettings(SettingsModel.AccountSettings info) {
        ListRow searchableRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_searchable"));
        CustomCheckbox checkbox = (CustomCheckbox) searchableRow.getComponent(2);
        checkbox.setChecked(info.searchEnabled);

        ListRow receiveFriendsInformationRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_friends_information"));
        checkbox = (CustomCheckbox)receiveFriendsInformationRow.getComponent(2);
        checkbox.setChecked(info.friendsInfoEnabled);

        ListRow receiveNewsInformationRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_setting_general_recive_news_information"));
        checkbox = (CustomCheckbox)receiveNewsInformationRow.getComponent(2);
        checkbox.setChecked(info.newsInfoEnabled);
    }

    @Override
    public void finish() {
        // The helper is stopped only after super.finish() has run.
        super.finish();
        lifecycleHelper.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.getId("layout", "nakamapsdk_menu_activity"));

        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        ActionBar.BackableContent actionBarContent = (ActionBar.BackableContent) actionBar.getContent();
        actionBarContent.setOnBackButtonClickListener(new BackButtonListener(this));

        // Assumes a signed-in user; bindAccountRows reads the user's fields directly and would
        // fail on null.
        UserInfo user = SessionStore.getCurrentUser();
        bindAccountRows(user);

        ListRow aboutUsRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_about"));
        ((ListRow.OneLine) aboutUsRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_about_us")));
        View view = aboutUsRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new AboutClickListener(this));

        ListRow termsRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_terms_of_use"));
        ((ListRow.OneLine) termsRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_terms")));
        view = termsRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new TermsClickListener(this));

        ListRow faqRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_faq"));
        ((ListRow.OneLine) faqRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_frequently")));
        view = faqRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new FaqClickListener(this));

        ListRow creditRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_acknowledgement"));
        ((ListRow.OneLine) creditRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_acknowledgments")));
        view = creditRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new AcknowledgementClickListener(this));

        ListRow blogRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_blog"));
        ((ListRow.OneLine) blogRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_information")));
        view = blogRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new BlogClickListener(this));

        ListRow contactRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_contact_us"));
        ((ListRow.OneLine) contactRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_say")));
        view = contactRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new ContactClickListener(this));

        ListRow inviteFriendsRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_invite_friends"));
        // The invite row is removed from the layout, so it gets no label or listener.
        inviteFriendsRow.setVisibility(View.GONE);

        ListRow bindRow = (ListRow) findViewById(ResourceIds.getId("id", "nakamap_menu_bind"));
        ((ListRow.OneLine) bindRow.getComponent(1)).setText(getString(ResourceIds.getId("string", "nakamap_connect_with_app")));
        view = bindRow.findViewById(ResourceIds.getId("id", "nakamap_list_row_area"));
        view.setOnClickListener(new BindAppListener(this));

        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("profile_updated");

        broadcastManager.registerReceiver(profileReceiver, intentFilter);
        lifecycleHelper.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the helper and unregisters the receiver before super.onDestroy(), matching the
        // order of the set-up in onCreate in reverse.
        lifecycleHelper.stop();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(profileReceiver);
        super.onDestroy();
    }

    /**
     * Opens any URL with a VIEW intent; when no app can handle it, the ActivityNotFoundException
     * is swallowed and nothing happens.
     */
    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

}
