package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * The action bar's overflow button: opens the main popup menu under it, or closes it when open.
 */
public final class OverflowClickListener implements View.OnClickListener {
    private final GroupListActivity activity;

    public OverflowClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same button toggles. A tap while the menu is open closes it instead of opening a
        // second drop-down.
        if (activity.mainPopup.isShowing()) {
            activity.mainPopup.dismiss();
        } else {
            activity.mainPopup.showAsDropDown(v);
        }
    }
}
