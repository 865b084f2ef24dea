package com.melvodor.nakamap.sdk;

/**
 * One entry of a public category: a sub category ("category", value is a PublicCategoryValue) or a
 * group ("group", value is a GroupDetailValue).
 */
public final class CategoryItem {

    /**
     * This decides the cast of value: "group" means GroupDetailValue, and anything else is read as
     * a PublicCategoryValue.
     */
    public final String type;
    public final Object value;

    public CategoryItem(String type, Object value) {
        this.type = type;
        this.value = value;
    }
}
