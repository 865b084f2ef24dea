/*
 * An immutable record of a chat group's fields, built either from a server JSON object or from a
 * Builder seeded with an existing value. toJson writes the same keys the JSON constructor reads,
 * so a value can go to JSON and back; the permission goes as a nested object. Equality and hash
 * use only uid, so two values with the same uid but different names or counts are equal.
 */
package com.melvodor.libnakamap.value;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat group as the server describes it (and as LocalPrefs keeps it per user). Changes go
 * through a Builder.
 */
public final class GroupDetailValue {

    private final String uid;
    private final String gid;
    private final String name;
    private final String description;
    private final String iconUrl;
    private final String wallpaper;
    private final String type;
    private final String joinStatus;
    private final String streamHost;
    private final boolean isPublic;
    private final boolean official;
    private final boolean reportable;
    private final int totalUsers;
    private final long updatedAt;
    private final GroupPermissionValue permission;

    public GroupDetailValue(JSONObject json) {
        // optString with a null fallback leaves an absent key null rather than an empty string.
        uid = json.optString("uid", null);
        // gid falls back to the uid just read, so {"uid":"a1"} with no gid gives gid a1.
        gid = json.optString("gid", uid);
        name = json.optString("name", null);
        description = json.optString("description", null);
        iconUrl = json.optString("icon", null);
        wallpaper = json.optString("wallpaper", null);
        type = json.optString("type", null);
        joinStatus = json.optString("join_status", null);
        streamHost = json.optString("stream_host", null);
        // Absent flags read as false, and absent counts and times read as 0.
        isPublic = json.optBoolean("is_public");
        official = json.optBoolean("is_official");
        reportable = json.optBoolean("is_reportable");
        totalUsers = json.optInt("total_users");
        updatedAt = json.optLong("updated_at");
        JSONObject p = json.optJSONObject("permission");
        // A missing permission object is parsed as an empty one, so a value built from JSON always
        // has a permission.
        permission = new GroupPermissionValue(p == null ? new JSONObject() : p);
    }

    private GroupDetailValue(Builder b) {
        uid = b.uid;
        gid = b.gid;
        name = b.name;
        description = b.description;
        iconUrl = b.icon;
        wallpaper = b.wallpaper;
        type = b.type;
        joinStatus = b.joinStatus;
        streamHost = b.streamHost;
        isPublic = b.isPublic;
        official = b.official;
        reportable = b.reportable;
        totalUsers = b.totalUsers;
        updatedAt = b.updatedAt;
        permission = b.permission;
    }

    /**
     * A null field passed to put removes that key, so a null name is simply absent from the output
     * and reads back as null.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("uid", uid).put("gid", gid).put("name", name)
                    .put("description", description).put("icon", iconUrl).put("wallpaper", wallpaper)
                    .put("type", type).put("join_status", joinStatus).put("stream_host", streamHost)
                    .put("is_public", isPublic).put("is_official", official).put("is_reportable", reportable)
                    .put("total_users", totalUsers).put("updated_at", updatedAt)
                    .put("permission", permission.toJson());
        } catch (JSONException e) {
            // The keys are constants and the values are strings, booleans, whole numbers or a
            // JSONObject, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public String getType() {
        return type;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getStreamHost() {
        return streamHost;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isOfficial() {
        return official;
    }

    public boolean isReportable() {
        return reportable;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public GroupPermissionValue getPermission() {
        return permission;
    }

    /** The same group: same uid (lists of groups skip a group they already hold). */
    @Override
    public boolean equals(Object o) {
        // Only uid is compared, and a null uid makes the result false.
        return o instanceof GroupDetailValue && uid != null && uid.equals(((GroupDetailValue) o).uid);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal values share a hash; a null uid hashes to
        // 0.
        return uid == null ? 0 : uid.hashCode();
    }

    /**
     * Starts as a copy of an existing value. Callers change the public fields and then call build,
     * which copies them into a new immutable value. The permission object is shared by reference,
     * not copied.
     */
    public static final class Builder {
        public String uid;
        public String gid;
        public String name;
        public String description;
        public String icon;
        public String wallpaper;
        public String type;
        public String joinStatus;
        public String streamHost;
        public boolean isPublic;
        public boolean official;
        public boolean reportable;
        public int totalUsers;
        public long updatedAt;
        public GroupPermissionValue permission;

        public Builder(GroupDetailValue value) {
            uid = value.uid;
            gid = value.gid;
            name = value.name;
            description = value.description;
            icon = value.iconUrl;
            wallpaper = value.wallpaper;
            type = value.type;
            joinStatus = value.joinStatus;
            streamHost = value.streamHost;
            isPublic = value.isPublic;
            official = value.official;
            reportable = value.reportable;
            totalUsers = value.totalUsers;
            updatedAt = value.updatedAt;
            permission = value.permission;
        }

        /**
         * Each call makes a new value, so one builder can produce several, each a snapshot of the
         * fields at that moment.
         */
        public GroupDetailValue build() {
            return new GroupDetailValue(this);
        }
    }
}
