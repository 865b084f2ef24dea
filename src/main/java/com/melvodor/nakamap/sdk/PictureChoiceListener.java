/*
 * A two-item list dialog that picks the source for a new profile picture. Tapping an item saves
 * the user uid, the token and the picture type in LocalPrefs under "PROFILE". It then starts
 * ImagePicker with that same name, so the values are in place before the picker returns.
 */
package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.components.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether the profile's new cover (picture type 0) or icon (1) comes from the camera or the
 * gallery, keeps what ProfileActivity.onActivityResult reads back under "PROFILE", and starts the
 * picker (ImagePicker.start).
 */
public final class PictureChoiceListener implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private final Bundle args;
    private final int pictureType;
    private CustomDialog dialog;

    private PictureChoiceListener(Activity activity, Bundle args, int pictureType) {
        this.activity = activity;
        this.args = args;
        this.pictureType = pictureType;
    }

    /**
     * Builds the listener, then the dialog, in that order. The items are added in a fixed order,
     * camera at position 0 and gallery at 1, and onItemClick relies on that order.
     */
    static void show(Activity activity, Bundle args, int pictureType) {
        PictureChoiceListener listener = new PictureChoiceListener(activity, args, pictureType);
        List<String> items = new ArrayList<String>();
        items.add(activity.getString(ResourceIds.getId("string", "nakamap_take_photo")));
        items.add(activity.getString(ResourceIds.getId("string", "nakamap_choose_from_gallery")));
        // The dialog is stored in the listener before it is shown, so onItemClick can dismiss it.
        listener.dialog = CustomDialog.createListDialog(activity, items, listener);
        listener.dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Each value goes under the "PROFILE" group, the same name passed to ImagePicker.start, so
        // all three can be read back together.
        LocalPrefs.putTemporary("PROFILE", "USER_UID", args.getString("ARGS_USER_UID"));
        LocalPrefs.putTemporary("PROFILE", "TOKEN", args.getString("ARGS_TOKEN"));
        LocalPrefs.putTemporary("PROFILE", "PICTURE_TYPE", pictureType);
        // Position 0, the first item, selects the camera. Any other position selects the gallery.
        ImagePicker.start(activity, "PROFILE", position == 0);
    }
}
