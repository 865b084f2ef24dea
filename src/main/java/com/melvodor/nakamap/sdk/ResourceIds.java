package com.melvodor.nakamap.sdk;

import com.calvotor.chainchronicle.R;

/**
 * Looks up the app's own resources by type and name through the generated R class, so no context
 * is needed. A name that does not exist gives 0 (as Resources.getIdentifier does) and
 * getStyleable gives null.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static int getId(String type, String name) {
        try {
            // Nested classes are named R$type, e.g. R$id. The field is static, so getInt takes
            // null.
            return Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int[] getStyleable(String name) {
        try {
            return (int[]) Class.forName(R.class.getName() + "$styleable").getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
