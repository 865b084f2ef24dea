/*
 * Passes the fragment's current activity, the profile arguments and a fixed 0 to
 * PictureChoiceListener.show. The activity is looked up at click time rather than stored.
 */
package com.melvodor.nakamap.sdk;

import android.os.Bundle;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * On one's own profile: picks a new cover picture.
 */
public final class CoverImageClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;
    private final Bundle args;

    public CoverImageClickListener(ProfileActivity.ProfileFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        PictureChoiceListener.show(fragment.getActivity(), args, 0);
    }
}
