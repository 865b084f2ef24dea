package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.view.View;

import com.melvodor.libnakamap.activity.profile.ProfilePublicGroupsActivity;

/**
 * Receives the public groups pages (through the screen's page loader): on the UI thread, the page's
 * groups join the list, its next cursor is kept and the loading footer hides; after a failure
 * (shown by ApiCallback) the footer hides too.
 */
public final class PublicGroupsCallback extends ApiClient.ApiCallback {
    private final ProfilePublicGroupsActivity activity;

    public PublicGroupsCallback(Activity host, ProfilePublicGroupsActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The list and footer are views, so the page is applied on the UI thread.
        activity.runOnUiThread(new ShowPage(activity, (SettingsModel.PublicGroupsResponse) response));
    }

    @Override
    public void onError(int code, String message) {
        // super shows the error first. A null page then only hides the footer and leaves the
        // cursor as it was.
        super.onError(code, message);
        activity.runOnUiThread(new ShowPage(activity, null));
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.runOnUiThread(new ShowPage(activity, null));
    }

    static final class ShowPage implements Runnable {
        private final ProfilePublicGroupsActivity activity;
        private final SettingsModel.PublicGroupsResponse page;

        ShowPage(ProfilePublicGroupsActivity activity, SettingsModel.PublicGroupsResponse page) {
            this.activity = activity;
            this.page = page;
        }

        @Override
        public void run() {
            // The footer hides on success and failure alike, so a failed page does not leave it
            // showing.
            ProfilePublicGroupsActivity.getLoadingFooter(activity).setVisibility(View.GONE);
            if (page != null) {
                // The cursor is stored before the groups are added. A next_cursor of "0" marks the
                // last page.
                activity.setCursor(page.nextCursor);
                activity.addGroups(page.groups);
            }
        }
    }
}
