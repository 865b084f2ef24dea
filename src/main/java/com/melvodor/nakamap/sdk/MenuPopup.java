package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The group list's drop-down menu: a list whose head rows are views (the ads) and whose rows
 * are the menu content's items.
 */
public final class MenuPopup extends PopupWindow {
    private final Context context;
    private ListView listView;

    public MenuPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContentLayout(int layoutId) {
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(content);
        listView = (ListView) content.findViewById(ResourceIds.getId("id", "nakamap_main_popup_menu_list"));
    }

    public void addView(View view) {
        listView.addHeaderView(view, null, false);
    }

    public void addView(MenuContent content) {
        listView.setAdapter(content.createAdapter(context));
    }

    public void setListener(MenuListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
