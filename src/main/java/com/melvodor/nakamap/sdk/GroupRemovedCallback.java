package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.group.GroupListActivity;
import com.melvodor.libnakamap.components.ListRow;

/**
 * Answer to leaving or deleting a group: the group is dropped from the stored lists, the group
 * list is told to show them again and the screen closes; on an error the row becomes usable again.
 */
public final class GroupRemovedCallback extends ApiClient.ApiCallback {
    private final ChatGroupInfoActivity activity;
    private final UserGroupValue group;
    private final ListRow row;

    public GroupRemovedCallback(ChatGroupInfoActivity activity, UserGroupValue group, ListRow row) {
        super(activity);
        this.activity = activity;
        this.group = group;
        this.row = row;
    }

    @Override
    public final void onResponse(Object response) {
        super.onResponse(response);
        // Removed from the cache before the broadcast, so the group list reloads without this
        // group.
        ChatGroupInfoActivity.removeGroupFromCache(group, activity.currentUser.uid);
        // Local broadcast, so only this app's receivers get it. GroupFragment reloads on it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(GroupListActivity.ACTION_GROUP_LIST_REFRESHED));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishes on the UI thread, after the cache and the list are updated.
                activity.finish();
            }
        });
    }

    @Override
    public final void onError(int code, String message) {
        // Both error forms re-enable the row on the UI thread. On success the row is left alone
        // because the screen closes.
        super.onError(code, message);
        enableRow();
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        enableRow();
    }

    private void enableRow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                row.setEnabled(true);
            }
        });
    }
}
