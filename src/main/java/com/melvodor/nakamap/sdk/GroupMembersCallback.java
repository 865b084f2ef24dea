/*
 * Receives the group members reply and runs the base ApiCallback handling. Then, on the UI thread,
 * it fills the owner's icon and two-line text and passes the user list to
 * ChatGroupInfoMembersLayout. The views are captured at construction, so the reply updates those
 * same views whenever it arrives.
 */
package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.activity.chat.ChatGroupInfoMembersLayout;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.ListRow;

/**
 * Shows the loaded owner in the owner row and the members in the members row.
 */
public final class GroupMembersCallback extends ApiClient.ApiCallback {
    private final ChatGroupInfoActivity activity;
    private final FramedImageLoader ownerIcon;
    private final ListRow.TwoLine ownerText;
    private final ChatGroupInfoMembersLayout membersLayout;

    /**
     * context goes to the base ApiCallback; activity is used for runOnUiThread and for the owner
     * label string.
     */
    public GroupMembersCallback(ChatGroupInfoActivity context, ChatGroupInfoActivity activity, FramedImageLoader ownerIcon,
            ListRow.TwoLine ownerText, ChatGroupInfoMembersLayout membersLayout) {
        super(context);
        this.activity = activity;
        this.ownerIcon = ownerIcon;
        this.ownerText = ownerText;
        this.membersLayout = membersLayout;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast happens before the base call, so a reply of another type throws
        // ClassCastException before anything is shown.
        final SettingsModel.GroupMembersResponse response = (SettingsModel.GroupMembersResponse) obj;
        super.onResponse(response);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ownerIcon.loadImage(response.owner.iconUrl);
                ownerText.setText(0, response.owner.name);
                ownerText.setText(1, activity.getString(ResourceIds.getId("string", "nakamap_group_owner")));
                // Called after both text lines are set, so the row shows the owner's name and the
                // owner label together.
                ownerText.refresh();
                membersLayout.setMembers(response.users);
            }
        });
    }
}
