package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvodor.libnakamap.activity.group.GroupListActivity;

/**
 * A tap on a popup menu row closes the popup and opens that row's screen.
 */
public final class MenuListener implements AdapterView.OnItemClickListener {
    private final GroupListActivity activity;
    private final MenuContent content;

    public MenuListener(GroupListActivity activity, MenuContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mainPopup.dismiss();
        content.open(activity, position - ((ListView) parent).getHeaderViewsCount());
    }
}
