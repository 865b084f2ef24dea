/*
 * On click, opens the profile screen for the UserInfo given at construction, alongside the
 * session's current user.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfileActivity;
import com.melvodor.nakamap.sdk.activity.MenuActivity;

/**
 * Settings menu, the account row: opens the user's profile.
 */
public final class AccountRowListener implements View.OnClickListener {
    private final UserInfo user;

    public AccountRowListener(MenuActivity activity, UserInfo user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The current user is read from SessionStore at click time, so a change of account since
        // the row was built is picked up.
        ProfileActivity.startProfileFromMenu(SessionStore.getCurrentUser(), user);
    }
}
