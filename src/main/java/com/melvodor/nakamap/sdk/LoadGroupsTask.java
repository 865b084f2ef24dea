package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsVisibilityActivity;

/**
 * Loads the visibility screen's groups on ApiClient's executor.
 */
public final class LoadGroupsTask implements Runnable {
    private final ProfilePublicGroupsVisibilityActivity activity;

    public LoadGroupsTask(ProfilePublicGroupsVisibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadGroups();
    }
}
