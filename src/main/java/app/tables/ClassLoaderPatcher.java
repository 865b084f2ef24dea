package app.tables;

import android.content.Context;

/**
 * Plainest form: the extra dex it would install is protected code that this source does not
 * hold, so there is nothing to add to the class loader.
 */
public class ClassLoaderPatcher {

    /**
     * Adds nothing to the class loader and never reads the context.
     */
    public static void installExtraDex(Context context) {
    }
}
