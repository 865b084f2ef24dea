package com.melvodor.nakamap.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;

import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.utils.NakamapBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks where a new picture comes from (camera or gallery) and broadcasts the choice as
 * ACTION_PICTURE_SELECTED with EXTRA_SOURCE; the screen that opened it starts the picker.
 */
public final class PictureSelectDialogFragment extends DialogFragment {

    public static final String ACTION_PICTURE_SELECTED = "com.melvodor.nakamap.sdk.PICTURE_SELECTED";
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_GALLERY = 1;

    public static PictureSelectDialogFragment newInstance(int titleId, boolean hideCamera, boolean hideGallery) {
        PictureSelectDialogFragment fragment = new PictureSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARGS_TITLE", titleId);
        args.putBoolean("ARGS_HIDE_CAMERA", hideCamera);
        args.putBoolean("ARGS_HIDE_GALLERY", hideGallery);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final List<Integer> sources = new ArrayList<Integer>();
        List<String> items = new ArrayList<String>();
        if (!args.getBoolean("ARGS_HIDE_CAMERA")) {
            sources.add(SOURCE_CAMERA);
            items.add(getString(ResourceIds.getId("string", "nakamap_take_photo")));
        }
        if (!args.getBoolean("ARGS_HIDE_GALLERY")) {
            sources.add(SOURCE_GALLERY);
            items.add(getString(ResourceIds.getId("string", "nakamap_choose_from_gallery")));
        }
        CustomDialog dialog = CustomDialog.createListDialog(getActivity(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ACTION_PICTURE_SELECTED);
                intent.putExtra(EXTRA_SOURCE, sources.get(position).intValue());
                NakamapBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                dismiss();
            }
        });
        dialog.setTitle(args.getInt("ARGS_TITLE"));
        return dialog;
    }
}
