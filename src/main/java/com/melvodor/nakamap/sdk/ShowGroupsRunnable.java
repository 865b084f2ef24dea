package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;

import java.util.List;

/**
 * Shows the loaded groups on the UI thread, or the empty state when there are none.
 */
public final class ShowGroupsRunnable implements Runnable {
    private final ProfilePublicGroupsVisibilityActivity activity;
    private final List<SettingsModel.GroupsPage.Entry> entries;

    public ShowGroupsRunnable(ProfilePublicGroupsVisibilityActivity activity, List<SettingsModel.GroupsPage.Entry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public void run() {
        // Entries must not be null. An empty list gets the empty state instead of a blank list.
        if (entries.isEmpty()) {
            activity.showEmptyState();
        } else {
            activity.showGroups(entries);
        }
    }
}
