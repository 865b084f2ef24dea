package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the group list request: stores the user's private and public groups, tells the tabs
 * to show them, then offers the public groups when the user has none, or shows the tips.
 */
public final class GroupsCallback extends ApiClient.ApiCallback {
    private final GroupListActivity activity;

    public GroupsCallback(Context context, GroupListActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        JSONObject json = (JSONObject) response;
        String uid = SessionStore.getCurrentUser().uid;
        final List<GroupDetailValue> publicGroups = save(json, "public", uid);
        save(json, "private", uid);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(GroupListActivity.ACTION_GROUP_LIST_REFRESHED));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (publicGroups.isEmpty()) {
                    activity.showJoinPublicDialog();
                } else {
                    activity.scheduleReload();
                }
            }
        });
    }

    private static List<GroupDetailValue> save(JSONObject json, String folder, String uid) {
        JSONArray array = json.optJSONArray(folder);
        List<GroupDetailValue> groups = new ArrayList<GroupDetailValue>();
        for (int i = 0; array != null && i < array.length(); i++) {
            GroupDetailValue group = new GroupDetailValue(array.optJSONObject(i));
            LocalPrefs.saveGroupDetail(group, uid);
            groups.add(group);
        }
        LocalPrefs.saveGroupList(new GroupListValue(folder, groups), uid);
        return groups;
    }
}
