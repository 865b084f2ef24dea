package com.melvodor.nakamap.sdk;

import android.net.Uri;
import android.view.View;

import com.melvodor.libnakamap.activity.invitation.InvitationActivity;
import com.melvodor.libnakamap.components.CustomDialog;

/**
 * OK on the terms of use: records the acceptance, closes the dialog and goes on with the
 * invitation the way an accepted start does.
 */
public final class TermsAcceptListener implements View.OnClickListener {
    private final InvitationActivity activity;
    private final CustomDialog dialog;

    public TermsAcceptListener(InvitationActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Stored before dismissing, because TermsDismissListener reads this flag on dismiss and
        // would otherwise close the activity.
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.TRUE);
        dialog.dismiss();
        Uri uri = activity.getIntent().getData();
        // getData() must be non-null here. Only an invited URI goes on to the invitation; anything
        // else just closes.
        if ("invited".equals(uri.getAuthority())) {
            InvitationHandler.handle(activity, InvitationParser.parse(uri));
        } else {
            activity.finish();
        }
    }
}
