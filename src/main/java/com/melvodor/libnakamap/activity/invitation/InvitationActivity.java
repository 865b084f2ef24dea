/*
 * Shows a splash layout, then either asks for terms acceptance through a dialog or handles the
 * launching URI. A URI whose authority is "invited" is parsed and passed to InvitationHandler; any
 * other authority finishes the activity.
 */
package com.melvodor.libnakamap.activity.invitation;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;

import com.melvodor.libnakamap.components.CustomDialog;
import com.melvodor.nakamap.sdk.InvitationHandler;
import com.melvodor.nakamap.sdk.InvitationParser;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.SessionStore;
import com.melvodor.nakamap.sdk.TermsAcceptListener;
import com.melvodor.nakamap.sdk.TermsDismissListener;

public class InvitationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.getId("layout", "nakamap_splash"));
		getWindow().setFormat(PixelFormat.RGBA_8888);

		// A missing flag counts as not accepted. The dialog has only a positive button, and
		// dismissal goes to TermsDismissListener.
		if (!((Boolean) SessionStore.get("hasAcceptedTermsOfUse", Boolean.FALSE))) {
			final CustomDialog dialog = CustomDialog.createTextDialog(this, getString(ResourceIds.getId("string", "nakamap_to_use")));
			dialog.setPositiveButton(getString(ResourceIds.getId("string", "nakamap_ok")), new TermsAcceptListener(this, dialog));

			dialog.setOnDismissListener(new TermsDismissListener(this));

			dialog.show();

		} else {
            Uri uri = (getIntent().getData());
            // Putting the literal first means a null authority compares false and leads to finish.
            if("invited".equals(uri.getAuthority())) {
                InvitationHandler.handle(InvitationActivity.this, InvitationParser.parse(uri));
            } else {
                finish();
            }
		}
	}
}
