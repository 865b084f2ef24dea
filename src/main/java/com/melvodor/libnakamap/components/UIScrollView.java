/*
 * Passes each scroll position change to one optional listener, after the ScrollView's own handling
 * has run.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener of its scroll changes.
 */
public class UIScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener onScrollChanged;

    public UIScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        // A new listener replaces the old one, and null stops the callbacks.
        this.onScrollChanged = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call comes first, so the view's own scroll handling is done before the
        // listener sees the new position.
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.onScrollChanged != null) {
            this.onScrollChanged.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
