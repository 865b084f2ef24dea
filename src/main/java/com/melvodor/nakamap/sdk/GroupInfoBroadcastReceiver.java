package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

import java.io.File;

/**
 * Starts the camera (request 20001) or the gallery (request 20002) once a source was picked in
 * PictureSelectDialogFragment; the camera writes to a file whose uri is kept as
 * TAKE_PICTURE_OUTPUT_PATH for onActivityResult.
 */
public final class GroupInfoBroadcastReceiver extends BroadcastReceiver {
    private final ChatGroupInfoActivity activity;

    public GroupInfoBroadcastReceiver(ChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(PictureSelectDialogFragment.EXTRA_SOURCE, -1) == PictureSelectDialogFragment.SOURCE_CAMERA) {
            File output = new File(activity.getCacheDir(), "group_picture_" + System.currentTimeMillis() + ".jpg");
            Uri outputUri = Uri.fromFile(output);
            LocalPrefs.putTemporary("CHAT_GROUP_INFO", "TAKE_PICTURE_OUTPUT_PATH", outputUri.toString());
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            activity.startActivityForResult(capture, 20001);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            activity.startActivityForResult(pick, 20002);
        }
    }
}
