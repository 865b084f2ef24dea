/*
 * Shows a confirmation dialog whose confirm button sends the group's uid and the current user's
 * token to ApiClient.accuseGroup, while cancel only closes it. The reply comes back on an executor
 * thread, so the success toast is posted to the UI thread; a failed request falls to ApiCallback's
 * default error toast.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.Toast;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The report row: after a confirmation the group is reported to the server, and a toast says so
 * once it is done.
 */
public final class AccuseAbuseClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;
    private final GroupDetailValue group;

    public AccuseAbuseClickListener(ChatGroupInfoActivity activity, GroupDetailValue group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        final CustomDialog dialog = CustomDialog.createTextDialog(activity,
                activity.getString(ResourceIds.getId("string", "nakamap_accuse_question")));
        dialog.setPositiveButton(activity.getString(ResourceIds.getId("string", "nakamap_accuse")), new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Closing the dialog before sending keeps it from staying up during the network
                // call.
                dialog.dismiss();
                Map<String, String> params = new HashMap<String, String>();
                // The token is read from the activity when the button is pressed, not when the
                // listener was made.
                params.put("token", activity.currentUser.token);
                params.put("uid", group.getUid());
                ApiClient.accuseGroup(params, new ApiClient.ApiCallback(activity) {
                    @Override
                    public void onResponse(Object response) {
                        // The base onResponse dismisses a progress dialog when one was set; none
                        // is set on this callback.
                        super.onResponse(response);
                        // onResponse runs on a pool thread, and a Toast must be shown from the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, ResourceIds.getId("string", "nakamap_accused"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        dialog.setNegativeButton(activity.getString(ResourceIds.getId("string", "nakamap_cancel")), new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                dialog.dismiss();
            }
        });
        // Shown only after both buttons are wired, so either press has a handler.
        dialog.show();
    }
}
