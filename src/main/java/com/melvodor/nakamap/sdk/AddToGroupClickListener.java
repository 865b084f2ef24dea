package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Add to group, on a profile opened from the contact list of a group: looks the user up on the
 * server, then adds the user to the group (AddMemberCallback) and opens the group.
 */
public final class AddToGroupClickListener implements View.OnClickListener {
    private final ProfileActivity activity;
    private final String token;
    private final String groupUid;

    public AddToGroupClickListener(ProfileActivity activity, String token, String groupUid) {
        this.activity = activity;
        this.token = token;
        this.groupUid = groupUid;
    }

    @Override
    public void onClick(View v) {
        // The progress is shown before the request, so it covers the whole lookup.
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        progress.show();
        // Everything the callback needs is set before fetchUser starts, because the reply can
        // arrive on another thread at any time after that.
        ProfileActivity.AddMemberCallback callback = new ProfileActivity.AddMemberCallback(activity);
        callback.setProgressDialog(progress);
        callback.token = token;
        callback.groupUid = groupUid;
        // The user is read from ProfileActivity's static field at click time.
        callback.user = ProfileActivity.currentUser;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("uid", callback.user.uid);
        ApiClient.fetchUser(params, callback);
    }
}
