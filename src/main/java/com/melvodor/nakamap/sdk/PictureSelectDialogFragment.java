/*
 * A dialog fragment that offers camera or gallery as the source of a picture. It does not start a
 * picker itself. It sends a local broadcast with the tapped position and then closes, so the
 * screen that opened it must register a receiver for ACTION_PICTURE_SELECTED to act on the choice.
 */
package com.melvodor.nakamap.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.components.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks where a new picture comes from (camera or gallery) and broadcasts the choice as
 * ACTION_PICTURE_SELECTED with EXTRA_SOURCE; the screen that opened it starts the picker.
 */
public final class PictureSelectDialogFragment extends DialogFragment {
    /**
     * The action that receivers filter on to learn which source was chosen.
     */
    public static final String ACTION_PICTURE_SELECTED = "com.melvodor.nakamap.sdk.PICTURE_SELECTED";
    /** The list position picked: SOURCE_CAMERA, or 1 for the gallery. */
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final int SOURCE_CAMERA = 0;

    /**
     * Only titleId is put into the arguments. onCreateDialog reads it back from there, so the
     * title survives when the fragment is recreated.
     */
    public static PictureSelectDialogFragment newInstance(int titleId, boolean hideCamera, boolean hideGallery) {
        PictureSelectDialogFragment fragment = new PictureSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARGS_TITLE", titleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order of the items fixes what EXTRA_SOURCE carries: camera at 0, which is
        // SOURCE_CAMERA, and gallery at 1.
        List<String> items = new ArrayList<String>();
        items.add(getString(ResourceIds.getId("string", "nakamap_take_photo")));
        items.add(getString(ResourceIds.getId("string", "nakamap_choose_from_gallery")));
        CustomDialog dialog = CustomDialog.createListDialog(getActivity(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ACTION_PICTURE_SELECTED);
                intent.putExtra(EXTRA_SOURCE, position);
                // A LocalBroadcastManager delivers only to receivers registered with it inside
                // this app. The application context is used to get it.
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                // The fragment is dismissed only after the broadcast is sent.
                dismiss();
            }
        });
        dialog.setTitle(getArguments().getInt("ARGS_TITLE"));
        return dialog;
    }
}
