/*
 * The terms dialog has closed: the invitation screen finishes unless acceptance was recorded.
 */
package com.melvodor.nakamap.sdk;

import android.content.DialogInterface;

import com.melvodor.libnakamap.activity.invitation.InvitationActivity;

/**
 * The terms dialog closed: without an acceptance the invitation screen closes too.
 */
public final class TermsDismissListener implements DialogInterface.OnDismissListener {
    private final InvitationActivity activity;

    public TermsDismissListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The accept button stores TRUE before it dismisses, so an accepted close keeps the screen
        // open; an absent flag counts as FALSE.
        if (!((Boolean) SessionStore.get("hasAcceptedTermsOfUse", Boolean.FALSE))) {
            activity.finish();
        }
    }
}
