/*
 * Holds one user's fields, read once from a server JSON object or copied through a Builder. toJson
 * writes them back under the same keys (icon, cover, updated_at), so the JSON constructor can read
 * a stored user again. Builder copies every field of an existing instance and lets callers
 * overwrite its public fields, and build passes them to the private constructor. Equality and
 * hashing use the uid alone.
 */
package com.melvodor.nakamap.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the social SDK as the server describes it; the signed-in user also carries its token.
 * Immutable: changes go through a Builder and SessionStore.saveUser.
 */
public final class UserInfo {

    public final String uid;
    public final String token;
    public final String name;
    public final String iconUrl;
    public final String coverUrl;
    public final String description;
    public final String status;
    public final String role;
    public final boolean registered;
    public final float lat;
    public final float lng;
    public final long updatedAt;

    private UserInfo(Builder b) {
        uid = b.uid;
        token = b.token;
        name = b.name;
        iconUrl = b.iconUrl;
        coverUrl = b.coverUrl;
        description = b.description;
        status = b.status;
        role = b.role;
        registered = b.registered;
        lat = b.lat;
        lng = b.lng;
        updatedAt = b.updatedAt;
    }

    /** Reads the server's user object; a missing location is NaN (not online). */
    public UserInfo(JSONObject json) {
        // Every string falls back to null when its key is missing; registered falls back to false
        // and updatedAt to 0.
        uid = json.optString("uid", null);
        token = json.optString("token", null);
        name = json.optString("name", null);
        iconUrl = json.optString("icon", null);
        coverUrl = json.optString("cover", null);
        description = json.optString("description", null);
        status = json.optString("status", null);
        role = json.optString("role", null);
        registered = json.optBoolean("registered", false);
        // The double is narrowed to float, and NaN stays NaN after the cast, which toJson tests
        // with Float.isNaN.
        lat = (float) json.optDouble("lat", Double.NaN);
        lng = (float) json.optDouble("lng", Double.NaN);
        updatedAt = json.optLong("updated_at", 0);
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put drops a key whose value is null, so null fields are left out and the
            // JSON constructor reads them back as null.
            json.put("uid", uid).put("token", token).put("name", name).put("icon", iconUrl)
                    .put("cover", coverUrl).put("description", description).put("status", status)
                    .put("role", role).put("registered", registered).put("updated_at", updatedAt);
            // put rejects non-finite numbers with JSONException, so a NaN location is skipped, and
            // lng is written only together with lat.
            if (!Float.isNaN(lat)) {
                json.put("lat", lat).put("lng", lng);
            }
        } catch (JSONException e) {
            // Any remaining JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        // Two users with the same uid are equal even when their name, token or pictures differ.
        return o instanceof UserInfo && uid != null && uid.equals(((UserInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    public static final class Builder {
        public String uid;
        public String token;
        public String name;
        public String iconUrl;
        public String coverUrl;
        public String description;
        public String status;
        public String role;
        public boolean registered;
        public float lat;
        public float lng;
        public long updatedAt;

        /**
         * Copies every field, so setting only the changed ones on the builder keeps the rest as
         * they were.
         */
        public Builder(UserInfo user) {
            uid = user.uid;
            token = user.token;
            name = user.name;
            iconUrl = user.iconUrl;
            coverUrl = user.coverUrl;
            description = user.description;
            status = user.status;
            role = user.role;
            registered = user.registered;
            lat = user.lat;
            lng = user.lng;
            updatedAt = user.updatedAt;
        }

        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
