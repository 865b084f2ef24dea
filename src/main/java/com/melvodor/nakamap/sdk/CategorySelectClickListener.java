package com.melvodor.nakamap.sdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvodor.libnakamap.activity.community.CreateNewPublicGroupActivity;
import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.libnakamap.value.PublicCategoryValue;

/**
 * The category field of the form: opens the category tree dialog at its top level; a tap on a
 * category goes down to its sub categories or, for a leaf, picks it.
 */
public final class CategorySelectClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final CreateNewPublicGroupActivity activity;

    public CategorySelectClickListener(CreateNewPublicGroupActivity context, CreateNewPublicGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // the top level has not arrived yet
        if (activity.categoryPath.isEmpty()) {
            return;
        }
        ListView list = new ListView(activity);
        list.setAdapter(activity.categoryAdapter);
        list.setOnItemClickListener(this);
        // A new list and dialog are built on each click, and this listener handles the taps in
        // both.
        activity.dialog = new CustomDialog(activity, list);
        // The dialog always starts at the top level, the first entry of categoryPath, whatever was
        // browsed before.
        activity.showCategoryLevel((PublicCategoryValue) activity.categoryPath.get(0), true);
        activity.dialog.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // showCategory decides whether the tap goes down a level or picks the category.
        activity.showCategory(activity.categoryAdapter.getCategory(position));
    }
}
