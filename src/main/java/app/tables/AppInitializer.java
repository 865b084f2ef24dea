package app.tables;

import android.content.Context;

/**
 * Plainest form: the start-up it would run belongs to protected code that this source does not
 * hold, so there is nothing to initialize.
 */
public class AppInitializer {

    /**
     * Does nothing, so calling it at start-up has no effect.
     */
    public static void initialize(Context context) {
    }
}
