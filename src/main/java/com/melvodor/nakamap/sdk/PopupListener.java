package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * After the tips close: remembers them as shown and goes on to the hint.
 */
public final class PopupListener implements PopupRegistry.Tutorial.Listener {
    private final GroupListActivity activity;

    public PopupListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(PopupRegistry.Tutorial.TutorialRequest request) {
        // The tips count as shown only once they close. The hint follows them and is never shown
        // alongside.
        request.setShown();
        activity.showHint();
    }
}
