/*
 * Shows a text dialog to edit one profile field, "name" or "description". OK closes the dialog,
 * shows a progress dialog and sends updateProfile. The ProfileUpdateCallback carries the uid, the
 * field, the new text and the view to update, so the reply can end the progress and show the text.
 * Cancel only closes the dialog.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.components.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the profile's name or description (field "name" or "description") in a text dialog and
 * saves it with ProfileUpdateCallback, which shows the saved text in the edited view.
 */
final class ProfileTextEditor {

    private ProfileTextEditor() {
    }

    static void show(final Activity activity, final String field, final TextView view, final Bundle args) {
        // The edit box starts with the view's current text.
        final CustomDialog.EditTextContent content = new CustomDialog.EditTextContent(activity, null, view.getText(), false);
        final CustomDialog dialog = new CustomDialog(activity, content);
        dialog.setPositiveButton(activity.getString(android.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The progress dialog cannot be cancelled, since the subclass turns that off. It
                // stays up until the callback dismisses it.
                ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage(activity.getString(ResourceIds.getId("string", "nakamap_loading_loading")));
                progress.show();
                // These fields must be set before updateProfile is called, because the reply
                // handler reads them.
                ProfileActivity.ProfileUpdateCallback callback = new ProfileActivity.ProfileUpdateCallback(activity);
                callback.setProgressDialog(progress);
                callback.uid = args.getString("ARGS_USER_UID");
                callback.field = field;
                // The text is read once and used both as the request value and as the text shown
                // later, so the view shows what was sent.
                callback.value = content.getText();
                callback.nameView = view;
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", args.getString("ARGS_TOKEN"));
                // The field name is also the request key, so "name" sends name=text.
                params.put(field, callback.value);
                ApiClient.updateProfile(params, callback);
            }
        });
        dialog.setNegativeButton(activity.getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
