package com.melvodor.libnakamap.components;

import android.view.View;

import com.melvodor.nakamap.sdk.StyleableView;

/**
 * Applies a {@link StyleableView.StyleType} to a view. No style is defined, so there is nothing to
 * change.
 */
public final class StyleHelper {

    private StyleHelper() {
    }

    /**
     * Leaves the view unchanged for every style type.
     */
    public static void applyStyle(StyleableView.StyleType styleType, View view) {
    }
}
