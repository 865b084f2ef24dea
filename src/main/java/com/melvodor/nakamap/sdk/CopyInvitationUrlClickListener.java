/*
 * Shows a loading progress dialog, gives it to the shared InvitationUrlCallback and requests the
 * invitation URL with the current user's token and the group uid. The callback deals with the
 * answer.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The copy-invitation-URL button: asks the server for the group's invitation URL.
 */
public final class CopyInvitationUrlClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;
    /**
     * One callback is reused across clicks, and each click gives it a new progress dialog.
     */
    private final InvitationUrlCallback callback;

    public CopyInvitationUrlClickListener(ChatGroupInfoActivity activity, GroupDetailValue group, InvitationUrlCallback callback) {
        this.activity = activity;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
        dialog.show();
        // Set before the request goes out, so the callback already has the dialog when the answer
        // arrives.
        callback.setProgress(dialog);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", activity.currentUser.token);
        params.put("uid", group.getUid());
        ApiClient.getInvitationUrl(params, callback);
    }
}
