package com.melvodor.libnakamap.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the SDK's tabbed screens page with.
 */
public class InterceptableViewPager extends ViewPager {

    /**
     * This is the only constructor, so the pager can only be built from a layout.
     */
    public InterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
