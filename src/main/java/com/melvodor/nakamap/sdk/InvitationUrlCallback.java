package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;

/**
 * Puts the invitation URL the server answered on the clipboard.
 */
public final class InvitationUrlCallback extends ApiClient.ApiCallback {
    private final ChatGroupInfoActivity activity;

    public InvitationUrlCallback(ChatGroupInfoActivity context, ChatGroupInfoActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final SettingsModel.InvitationUrlResponse response = (SettingsModel.InvitationUrlResponse) obj;
        super.onResponse(response);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatGroupInfoActivity.copyToClipboard(activity, response.url);
            }
        });
    }
}
