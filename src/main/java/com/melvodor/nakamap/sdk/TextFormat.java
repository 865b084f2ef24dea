package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Prepares user-written text (names, descriptions) for display: web addresses become links.
 */
public final class TextFormat {
    private TextFormat() {
    }

    public static CharSequence format(Context context, String text) {
        // Null becomes empty text, so callers can pass absent fields.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Only web addresses become links; e-mail addresses and phone numbers stay plain.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
