/*
 * Reads the nine permission flags of one group from the server's JSON and writes them back out
 * under the same keys.
 */
package com.melvodor.libnakamap.value;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the signed-in user may do in one group, as the server grants it. A flag the server leaves
 * out is not granted.
 */
public final class GroupPermissionValue {

    public final boolean canUpdateIcon;
    public final boolean canUpdateName;
    public final boolean canUpdateDescription;
    public final boolean canUpdateWallpaper;
    public final boolean canDelete;
    public final boolean canPart;
    public final boolean canInvite;
    public final boolean canCopyInvitationUrl;
    public final boolean canKick;

    public GroupPermissionValue(JSONObject json) {
        // optBoolean yields false for a missing or non-boolean value, so an absent flag reads as
        // not granted; each key here must match the one toJson writes.
        canUpdateIcon = json.optBoolean("update_icon");
        canUpdateName = json.optBoolean("update_name");
        canUpdateDescription = json.optBoolean("update_description");
        canUpdateWallpaper = json.optBoolean("update_wallpaper");
        canDelete = json.optBoolean("delete");
        canPart = json.optBoolean("part");
        canInvite = json.optBoolean("invite");
        canCopyInvitationUrl = json.optBoolean("copy_invitation_url");
        canKick = json.optBoolean("kick");
    }

    public JSONObject toJson() {
        try {
            // Every flag is written, false ones included, so new GroupPermissionValue(v.toJson())
            // gives back the same nine flags.
            return new JSONObject().put("update_icon", canUpdateIcon).put("update_name", canUpdateName)
                    .put("update_description", canUpdateDescription).put("update_wallpaper", canUpdateWallpaper)
                    .put("delete", canDelete).put("part", canPart).put("invite", canInvite)
                    .put("copy_invitation_url", canCopyInvitationUrl).put("kick", canKick);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither can occur here,
            // so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
