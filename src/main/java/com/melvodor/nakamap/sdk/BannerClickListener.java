package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.view.View;

import com.melvodor.libnakamap.activity.community.CommunityActivity;
import com.melvodor.libnakamap.activity.profile.ProfileActivity;

/**
 * The banner on one's own profile with no public groups: opens the public group directory.
 */
public final class BannerClickListener implements View.OnClickListener {
    private final ProfileActivity.ProfileFragment fragment;

    public BannerClickListener(ProfileActivity.ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() supplies the intent's context and is null once the fragment is detached,
        // so this must run while it is attached.
        fragment.startActivity(new Intent(fragment.getActivity(), CommunityActivity.class));
    }
}
