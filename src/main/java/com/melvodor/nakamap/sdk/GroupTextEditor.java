/*
 * Opens a CustomDialog with an edit field prefilled with the current text. OK dismisses the dialog
 * and sends updateGroup with the user's token, the group's uid and the edited text under the given
 * field name. The group the server returns is saved to LocalPrefs for the user and then passed to
 * setGroupInfo on the UI thread. Cancel only dismisses the dialog, and nothing is sent.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.value.GroupDetailValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the group's name or description (field "name" or "description") in a text dialog; what
 * the server saved is stored for the user and shown on the group info screen.
 */
final class GroupTextEditor {

    private GroupTextEditor() {
    }

    static void show(final ChatGroupInfoActivity activity, final String field, final CharSequence text,
            final UserInfo user, final GroupDetailValue group) {
        final CustomDialog.EditTextContent content = new CustomDialog.EditTextContent(activity, null, text, false);
        final CustomDialog dialog = new CustomDialog(activity, content);
        // The dialog closes before the request is sent, so the screen changes only when the reply
        // arrives.
        dialog.setPositiveButton(activity.getString(ResourceIds.getId("string", "nakamap_ok")), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", user.token);
                params.put("uid", group.getUid());
                // The text is read when OK is tapped, so it holds what the user typed; field names
                // the attribute the server changes, e.g. "name" or "description".
                params.put(field, content.getText());
                ApiClient.updateGroup(params, new ApiClient.ApiCallback(activity) {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The stored and shown values come from the server's reply, not from the
                        // typed text, so whatever the server saved is what appears.
                        final GroupDetailValue updated = ((SettingsModel.GroupInfoResponse) response).group;
                        LocalPrefs.saveGroupDetail(updated, user.uid);
                        // Saving runs on the callback's thread and only the view update is posted
                        // to the UI thread; on an error the base callback handles it and nothing
                        // is saved.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.setGroupInfo(updated, user);
                            }
                        });
                    }
                });
            }
        });
        dialog.setNegativeButton(activity.getString(ResourceIds.getId("string", "nakamap_cancel")), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
