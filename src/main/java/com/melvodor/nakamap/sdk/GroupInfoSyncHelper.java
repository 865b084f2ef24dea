package com.melvodor.nakamap.sdk;

import android.content.Context;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * On start, fetches the group from the server, stores it for the current user and hands the
 * answer to the screen's GroupInfoCallback, which shows it.
 */
public final class GroupInfoSyncHelper extends LifecycleHelper {
    private final ChatGroupInfoActivity screen;

    public GroupInfoSyncHelper(Context context, ChatGroupInfoActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected final void onStart() {
        // A new callback is made on each start, seeded with the screen's current user and group
        // id.
        final ChatGroupInfoActivity.GroupInfoCallback callback = new ChatGroupInfoActivity.GroupInfoCallback(screen);
        callback.user = screen.currentUser;
        callback.groupId = screen.groupId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", callback.user.token);
        // The group id goes to the server under the key "uid".
        params.put("uid", callback.groupId);
        ApiClient.getGroupInfo(params, new ApiClient.ApiCallback(screen) {
            @Override
            public void onResponse(Object response) {
                // Saved before handing on, because GroupInfoUpdatedRunnable reads the group back
                // from LocalPrefs rather than from the reply.
                LocalPrefs.saveGroupDetail(((SettingsModel.GroupInfoResponse) response).group, callback.user.uid);
                callback.onResponse(response);
            }
        });
    }
}
