/*
 * Callback for the block list request: turns the reply's "users" array into rows, each a UserInfo
 * paired with TRUE, then on the UI thread shows them in a ListView inside a CustomDialog titled
 * with the blocking string.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.widget.ListView;

import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the block list request: shows the blocked users, each checked, in a dialog.
 */
public final class BlockListCallback extends ApiClient.ApiCallback {
    private final Activity activity;

    public BlockListCallback(MenuActivity.BlockListListener listener, Activity activity, ProgressDialog progress) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The base call comes first so a progress dialog set on the callback is dismissed before
        // the rows are built.
        super.onResponse(response);
        // The reply is the raw JSONObject because getBlockingUsers passes no reply type; a missing
        // "users" array gives zero rows and an empty dialog.
        JSONArray users = ((JSONObject) response).optJSONArray("users");
        final List<ListItem<UserInfo, Boolean>> items = new ArrayList<ListItem<UserInfo, Boolean>>();
        for (int i = 0; users != null && i < users.length(); i++) {
            items.add(new ListItem<UserInfo, Boolean>(new UserInfo(users.optJSONObject(i)), Boolean.TRUE));
        }
        // onResponse runs on an executor thread and views must be created on the UI thread, so
        // only the finished items list crosses over.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MenuActivity.RowAdapter adapter = new MenuActivity.RowAdapter(activity);
                adapter.setItems(items);
                ListView list = new ListView(activity);
                list.setAdapter(adapter);
                CustomDialog dialog = new CustomDialog(activity, list);
                dialog.setTitleText(activity.getString(ResourceIds.getId("string", "nakamap_blocking")));
                dialog.show();
            }
        });
    }
}
