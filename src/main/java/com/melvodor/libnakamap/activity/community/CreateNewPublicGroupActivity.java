/*
 * Runs the form for creating a public group from a name, a description and a category picked by
 * drilling through a category tree. onCreate loads the tree with loadCategories(null), and
 * CreateGroupCallback posts a CategorySelectRunnable with the response; taps on the category field
 * go to CategorySelectClickListener. showCategoryLevel handles one level: if the category has sub
 * categories it lists them in CategoryAdapter. If it has none, it writes the category's name into
 * the field, keeps its id in categoryCode and cancels the dialog. createGroup then sends the
 * token, name, description and categoryCode to ApiClient.createPublicGroup with a
 * PublicGroupCreateCallback.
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
import android.widget.EditText;
import android.widget.TextView;

import com.melvodor.libnakamap.components.ActionBar;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.components.ListRow;
import com.melvodor.libnakamap.value.PublicCategoryValue;
import com.melvodor.nakamap.sdk.ApiClient;
import com.melvodor.nakamap.sdk.CategoryItem;
import com.melvodor.nakamap.sdk.CategorySelectClickListener;
import com.melvodor.nakamap.sdk.CategorySelectRunnable;
import com.melvodor.nakamap.sdk.CreateButtonClickListener;
import com.melvodor.nakamap.sdk.BackButtonListener;
import com.melvodor.nakamap.sdk.CreatedGroupDetailCallback;
import com.melvodor.nakamap.sdk.LifecycleHelper;
import com.melvodor.nakamap.sdk.ProgressDialog;
import com.melvodor.nakamap.sdk.PublicGroupCreateCallback;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.SettingsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateNewPublicGroupActivity extends Activity {

    public CategoryAdapter categoryAdapter;
    /**
     * Null until a leaf category is picked in showCategoryLevel; createGroup sends whatever value
     * it holds as the category.
     */
    protected String categoryCode;
    public View createButton;
    /**
     * The category last passed to showCategoryLevel; buildCategoryTitle compares it with the last
     * path entry.
     */
    public PublicCategoryValue currentCategory;
    /**
     * May be null; each use in this class checks for that first.
     */
    public CustomDialog dialog;
    /**
     * Replaced by a new dialog on each createGroup call; other code reads it through
     * getProgressDialog.
     */
    private ProgressDialog progressDialog;
    protected TextView categoryView;
    /**
     * Raw list of PublicCategoryValue. In this class only showCategoryLevel adds to it, and only
     * while it is empty, so its first entry is the first category shown.
     */
    public final List categoryPath = new ArrayList();

    private final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    public static ProgressDialog getProgressDialog(CreateNewPublicGroupActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Returns the current text of the EditText with the given resource id as a String.
     */
    private String getEditText(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /**
     * Name and description are sent exactly as typed, with no check here, and categoryCode may
     * still be null. The same categoryCallback instance serves every call and gets the newest
     * dialog through setProgress.
     */
    public final void createGroup() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progressDialog.show();
        String groupName = getEditText(ResourceIds.getId("id", "nakamap_public_group_create_new_group_name"));
        String description = getEditText(ResourceIds.getId("id", "nakamap_public_group_create_new_group_description"));

        Map map = new HashMap();
        map.put("token", SessionStore.getCurrentUser().token);
        map.put("name", groupName);
        map.put("description", description);
        map.put("category", categoryCode);
        categoryCallback.setProgress(progressDialog);
        ApiClient.createPublicGroup(map, categoryCallback);
    }

    /**
     * Built when the activity object is constructed; this callback handles group creation and is
     * separate from createCallback.
     */
    private final ApiClient.ApiCallback categoryCallback = new PublicGroupCreateCallback(this, this);

    /**
     * With keepRoot false, a category without sub categories is always taken as the choice.
     */
    public final void showCategory(PublicCategoryValue category) {
        this.showCategoryLevel(category, false);
    }

    /**
     * Shows one level of the tree. For example, items [category A, category B, group g] list A and
     * B. A category whose items hold no sub categories is itself chosen, unless keepRoot is true
     * and its type is root; then it is listed as the only entry.
     */
    public final void showCategoryLevel(PublicCategoryValue category, boolean keepRoot) {
        if (category != null) {
            currentCategory = category;
            // The first category shown becomes the path's only entry, and titles are built against
            // it.
            if (categoryPath.size() == 0) {
                categoryPath.add(category);
            }
            String titleMessage = "public group dialog: " + buildCategoryTitle();
            // The title is updated only if the dialog exists; currentCategory has already been
            // set, which buildCategoryTitle needs.
            if (dialog != null) {
                dialog.setTitleText(buildCategoryTitle());
            }
            // The old level is cleared before the new one is filled, so when a leaf is picked the
            // adapter is left empty.
            categoryAdapter.clear();
            List subCategories = new ArrayList();
            Iterator iterator = category.getItems().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    if (subCategories.size() == 0) {
                        // a leaf category is picked and the dialog closes
                        if (!keepRoot || !"root".equals(category.getType())) {
                            categoryView.setText(category.getName());
                            categoryCode = category.getId();
                            if (dialog != null) {
                                dialog.cancel();
                            }

                            return;
                        }
                        subCategories.add(category);
                    }

                    categoryAdapter.addCategories(subCategories);
                    return;
                }
                CategoryItem item = (CategoryItem) iterator.next();
                // Only items of type category are collected; groups and other types are skipped.
                if ("category".equals(item.type)) {
                    subCategories.add((PublicCategoryValue) item.value);
                }
            }
        }
    }

    /**
     * List adapter for one level of categories; positions double as item ids.
     */
    public static final class CategoryAdapter extends BaseAdapter {

        private final List categories = new ArrayList();
        private final Context context;
        private final LayoutInflater inflater;

        public final PublicCategoryValue getCategory(int i) {
            return (PublicCategoryValue) this.categories.get(i);
        }

        /**
         * Caches the row lookup so a recycled view skips findViewById.
         */
        static final class ViewHolder {

            final View view;
            final ListRow row;

            ViewHolder(View view) {
                this.view = view;
                this.row = (ListRow) view.findViewById(ResourceIds.getId("id", "nakamap_community_title_row"));
            }
        }

        /**
         * Both changes notify the list so it redraws.
         */
        public final void clear() {
            this.categories.clear();
            notifyDataSetChanged();
        }

        public final void addCategories(List list) {
            this.categories.addAll(list);
            notifyDataSetChanged();
        }

        public CategoryAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public final int getCount() {
            return this.categories.size();
        }

        @Override
        public final Object getItem(int i) {
            return this.getCategory(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        /**
         * Reuses convertView when one is given, creating and tagging a holder only for new views.
         * In the row, component 0 is hidden, component 1 shows the name and component 2 is shown
         * or hidden per category.
         */
        @Override
        public final View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(ResourceIds.getId("layout", "nakamap_community_list_item_category"), null);
                convertView.setTag(new ViewHolder(convertView));
            }

            PublicCategoryValue category = this.getCategory(i);
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            ListRow.TwoLine twoLine = (ListRow.TwoLine) viewHolder.row.getComponent(1);
            viewHolder.row.getComponent(0).setVisibility(View.GONE);
            twoLine.setText(0, category.getName());
            twoLine.refresh();
            // the arrow is shown only for categories that hold sub categories
            if (category.getItems().size() > 0 && !"group".equals(category.getItems().get(0).type)) {
                viewHolder.row.getComponent(2).setVisibility(View.VISIBLE);
            } else {
                // Hidden when the category is empty or its first item is a group.
                viewHolder.row.getComponent(2).setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Takes the name of the last path entry and appends " / " plus the current name when the two
     * names differ. For example, last Games and current Puzzle give Games / Puzzle, while current
     * Games gives just Games. categoryPath must be non-empty and currentCategory set.
     */
    public final String buildCategoryTitle() {
        String suffix = currentCategory.getName().equals(((PublicCategoryValue) categoryPath.get(categoryPath.size() - 1)).getName()) ? "" : " / " + currentCategory.getName();
        return ((PublicCategoryValue) categoryPath.get(categoryPath.size() - 1)).getName() + suffix;
    }

    /**
     * A null code leaves out the category key. Each call uses a new CreateGroupCallback and shows
     * no progress dialog.
     */
    public final void loadCategories(String category) {
        Map map = new HashMap();
        map.put("token", SessionStore.getCurrentUser().token);
        if (category != null) {
            map.put("category", category);
        }

        ApiClient.getPublicCategories(map, new CreateNewPublicGroupActivity.CreateGroupCallback(this));
    }

    /**
     * A second callback, of type CreatedGroupDetailCallback, exposed through getCreateCallback.
     */
    private ApiClient.ApiCallback createCallback = new CreatedGroupDetailCallback(this, this);

    public static ApiClient.ApiCallback getCreateCallback(CreateNewPublicGroupActivity activity) {
        return activity.createCallback;
    }

    /**
     * Inner class, so each instance holds a reference to the activity that created it.
     */
    public final class CreateGroupCallback extends ApiClient.ApiCallback {

        public CreateGroupCallback(Context context) {
            super(context);
        }

        /**
         * A failed category load shows its error, as the base callback does.
         */
        public final void onError(int code, String message) {
            super.onError(code, message);
        }

        /**
         * Passes the throwable on to the base callback unchanged.
         */
        public final void onError(Throwable throwable) {
            super.onError(throwable);
        }

        /**
         * Casts the response to a CategoryResponse and posts a CategorySelectRunnable on the
         * handler, so the runnable runs on the handler's thread.
         */
        public final void onResponse(Object obj) {
            SettingsModel.CategoryResponse response = (SettingsModel.CategoryResponse) obj;
            handler.post(new CategorySelectRunnable(this, response));
        }

        /**
         * Bound to the Looper of the thread that constructs the callback, which is the thread
         * calling loadCategories.
         */
        private final Handler handler = new Handler();
    }

    /**
     * The helper is stopped after super.finish and again in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        lifecycleHelper.stop();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.getId("layout", "nakamap_community_create_new_group_activity"));
        this.categoryAdapter = new CategoryAdapter(this);
        ActionBar actionBar = (ActionBar) findViewById(ResourceIds.getId("id", "nakamap_action_bar"));
        ActionBar.BackableContent backableContent = (ActionBar.BackableContent) actionBar.getContent();
        // The title is given as a string resource id.
        backableContent.setText(ResourceIds.getId("string", "nakamap_create_public"));
        backableContent.setOnBackButtonClickListener(new BackButtonListener(this));
        this.categoryView = (TextView) findViewById(ResourceIds.getId("id", "nakamap_public_group_create_new_group_category"));
        this.categoryView.setOnClickListener(new CategorySelectClickListener(this, this));
        // The category tree starts loading, with no category code, before the create button is
        // wired.
        this.loadCategories(null);
        this.createButton = findViewById(ResourceIds.getId("id", "nakamap_public_group_create_new_group_create_button"));
        this.createButton.setOnClickListener(new CreateButtonClickListener(this));
        lifecycleHelper.start();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.stop();
        super.onDestroy();
    }
}
