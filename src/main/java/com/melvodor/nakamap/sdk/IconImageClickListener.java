package com.melvodor.nakamap.sdk;

import android.os.Bundle;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * On one's own profile: picks a new icon picture.
 */
public final class IconImageClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;
    private final Bundle args;

    public IconImageClickListener(ProfileActivity.ProfileFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        PictureChoiceListener.show(fragment.getActivity(), args, 1);
    }
}
