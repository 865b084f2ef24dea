package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.components.FixedTab;

/**
 * A tab of a {@link FixedTab}: a click selects its position.
 */
public final class ElementClickListener implements View.OnClickListener {
    private final FixedTab tab;
    private final int position;

    /**
     * position is the tab's index and is fixed here, so each tab needs its own listener.
     */
    public ElementClickListener(FixedTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tab.setPosition(position);
    }
}
