package com.melvodor.nakamap.sdk;

import android.net.Uri;

/**
 * Reads the invited group's uid from an invitation link (scheme://invited/GROUP_UID).
 */
public final class InvitationParser {

    private InvitationParser() {
    }

    public static String parse(Uri uri) {
        return uri.getLastPathSegment();
    }
}
