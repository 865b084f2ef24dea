package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

/**
 * The group info screen's edit button: switches edit mode on and off.
 */
public final class EditButtonClickListener implements View.OnClickListener {
    private final ChatGroupInfoActivity activity;

    public EditButtonClickListener(ChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap flips the mode, so two taps bring the screen back to where it started.
        activity.toggleEditable();
    }
}
