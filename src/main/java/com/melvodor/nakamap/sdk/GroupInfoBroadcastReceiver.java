package com.melvodor.nakamap.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

/**
 * Starts the camera or the gallery (ImagePicker.start, under "CHAT_GROUP_INFO") once a source was
 * picked in PictureSelectDialogFragment.
 */
public final class GroupInfoBroadcastReceiver extends BroadcastReceiver {
    private final ChatGroupInfoActivity activity;

    public GroupInfoBroadcastReceiver(ChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Picks the camera only when the extra equals SOURCE_CAMERA. A missing extra (-1) or any
        // other value picks the gallery.
        ImagePicker.start(activity, "CHAT_GROUP_INFO",
                intent.getIntExtra(PictureSelectDialogFragment.EXTRA_SOURCE, -1) == PictureSelectDialogFragment.SOURCE_CAMERA);
    }
}
