/*
 * On each click, looks up the fragment in the nakamap_fragment container through the activity's
 * support fragment manager and tells it to toggle edit mode.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The profile's edit button: switches the profile between read-only and edit mode.
 */
public final class EditButtonListener implements View.OnClickListener {
    private final ProfileActivity activity;

    public EditButtonListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast expects a ProfileFragment in that container; any other fragment there throws
        // ClassCastException.
        ProfileActivity.ProfileFragment fragment = (ProfileActivity.ProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(ResourceIds.getId("id", "nakamap_fragment"));
        fragment.toggleEditMode();
    }
}
