package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * Shows the hint dialog on the UI thread and tells the request's listener it was shown.
 */
public final class HintShowRunnable implements Runnable {
    private final GroupListActivity activity;
    private final PopupRegistry.Tutorial.TutorialRequest request;

    public HintShowRunnable(GroupListActivity activity, PopupRegistry.Tutorial.TutorialRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        activity.showHintDialog();
        request.listener.onDone(request);
    }
}
