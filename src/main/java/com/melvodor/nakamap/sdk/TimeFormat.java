package com.melvodor.nakamap.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the update times that list rows show.
 */
public final class TimeFormat {
    private TimeFormat() {
    }

    /**
     * @param time seconds since the epoch, as the server sends them
     */
    public static String format(long time) {
        // Seconds times 1000 gives milliseconds, so 60 is one minute past the epoch. The default
        // time zone applies, and Locale.US keeps the digits Latin.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(time * 1000L));
    }
}
