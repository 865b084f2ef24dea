package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * Remembers the hint as shown, so it appears once.
 */
public final class HintListener implements PopupRegistry.Tutorial.Listener {

    public HintListener(GroupListActivity activity) {
    }

    @Override
    public void onDone(PopupRegistry.Tutorial.TutorialRequest request) {
        request.setShown();
    }
}
