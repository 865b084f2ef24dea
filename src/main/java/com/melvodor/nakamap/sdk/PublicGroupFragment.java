package com.melvodor.nakamap.sdk;

import android.os.Bundle;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * The group list's public tab, the one shown first. When the screen asks for it, this tab loads
 * both folders from the server (one request answers both tabs).
 */
public final class PublicGroupFragment extends GroupFragment {
    @Override
    protected String getFolder() {
        return "public";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GroupListActivity activity = (GroupListActivity) getActivity();
        // Only this tab requests, because one answer fills both folders. A second caller would
        // send the same request again.
        if (activity.shouldLoadFromNetwork()) {
            activity.requestGroups();
        }
    }
}
