/*
 * Shows a group's member count and one framed icon per member. loadMembers only starts the
 * GroupMemberLoader set earlier; the icons and the list from getMembers change only when
 * setMembers is called. setMemberLoader must therefore come before loadMembers.
 */
package com.melvodor.libnakamap.activity.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.nakamap.sdk.GroupMemberLoader;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.melvodor.nakamap.sdk.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The members row of the group info screen: the member count and the icons of the members the
 * loader brought back.
 */
public class ChatGroupInfoMembersLayout extends LinearLayout {

    /**
     * Null until setMemberLoader is called, and loadMembers dereferences it.
     */
    private GroupMemberLoader memberLoader;
    private final List<UserInfo> members = new ArrayList<UserInfo>();

    public ChatGroupInfoMembersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberOfUsers(int count) {
        TextView number = (TextView) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_members_number"));
        // The count fills the format argument of the members-count string resource.
        number.setText(getContext().getString(ResourceIds.getId("string", "nakamap_members_count"), count));
    }

    public void setMemberLoader(GroupMemberLoader loader) {
        memberLoader = loader;
    }

    public void loadMembers() {
        memberLoader.load();
    }

    /**
     * Returns the live internal list rather than a copy; it holds the users last passed to
     * setMembers.
     */
    public List<UserInfo> getMembers() {
        return members;
    }

    /**
     * Replaces the shown icons with one per member.
     */
    public void setMembers(List<UserInfo> users) {
        // Copying into the owned list means later changes to the caller's list do not alter
        // getMembers.
        members.clear();
        members.addAll(users);
        LinearLayout icons = (LinearLayout) findViewById(ResourceIds.getId("id", "nakamap_chat_group_info_members_icons"));
        icons.removeAllViews();
        // Each icon is a square of this many pixels, so a 48px dimen gives 48x48 icons in one row.
        int size = getResources().getDimensionPixelSize(ResourceIds.getId("dimen", "nakamap_chat_group_info_member_icon_size"));
        for (UserInfo user : users) {
            FramedImageLoader icon = new FramedImageLoader(getContext());
            icons.addView(icon, new LinearLayout.LayoutParams(size, size));
            icon.loadImage(user.iconUrl);
        }
    }
}
