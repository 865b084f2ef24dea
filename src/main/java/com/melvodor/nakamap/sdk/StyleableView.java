package com.melvodor.nakamap.sdk;

/**
 * A view that takes a style.
 */
public interface StyleableView {

    /** The styles a view can take. */
    enum StyleType {
    }

    /**
     * Implementations apply the given style type to their own appearance.
     */
    void setStyle(StyleType styleType);
}
