/*
 * Opens the paged list of a profile's public groups: a click turns the user uid and name that the
 * profile fragment was given into the new screen's extras.
 */
package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsActivity;

/**
 * The profile's read more: opens the full, paged list of the user's public groups.
 */
public final class ReadMoreClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;
    private final Bundle args;

    public ReadMoreClickListener(ProfileActivity.ProfileFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ProfilePublicGroupsActivity.class);
        // The fragment's ARGS_ keys are copied to EXTRA_ keys one to one; a missing argument gives
        // null from Bundle.getString, so the extra is put as null.
        intent.putExtra("EXTRA_USER_UID", args.getString("ARGS_USER_UID"));
        intent.putExtra("EXTRA_USER_NAME", args.getString("ARGS_USER_NAME"));
        // Started through the fragment rather than its activity, so any result comes back to the
        // fragment.
        fragment.startActivity(intent);
    }
}
