/*
 * Forwards each tap to createGroup on the form activity with no checks of its own, so repeated
 * taps call it again each time.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;

/**
 * The form's create button: sends the new public group.
 */
public final class CreateButtonClickListener implements View.OnClickListener {
    private final CreateNewPublicGroupActivity activity;

    public CreateButtonClickListener(CreateNewPublicGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.createGroup();
    }
}
