package com.melvodor.nakamap.sdk;

import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.libnakamap.value.PublicCategoryValue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The typed replies of ApiClient's requests: each nested class reads one reply's JSON in its
 * (JSONObject) constructor, and ApiClient hands it to ApiCallback.onResponse.
 */
public final class SettingsModel {

    private SettingsModel() {
    }

    public static final class AccountSettings {
        public final boolean searchEnabled;
        public final boolean autoAddEmail;
        public final boolean autoAddTwitter;
        public final boolean autoAddFacebook;
        public final boolean autoAddMixi;
        public final boolean friendsInfoEnabled;
        public final boolean newsInfoEnabled;

        /**
         * optBoolean gives false for a missing or non-boolean key, so an absent setting reads as
         * off.
         */
        public AccountSettings(JSONObject json) {
            searchEnabled = json.optBoolean("search_enabled");
            autoAddEmail = json.optBoolean("auto_add_email");
            autoAddTwitter = json.optBoolean("auto_add_twitter");
            autoAddFacebook = json.optBoolean("auto_add_facebook");
            autoAddMixi = json.optBoolean("auto_add_mixi");
            friendsInfoEnabled = json.optBoolean("friends_info_enabled");
            newsInfoEnabled = json.optBoolean("news_info_enabled");
        }
    }

    /** A reply carrying one group, e.g. after joining or creating it. */
    public static class GroupResponse {
        public final GroupDetailValue group;

        public GroupResponse(JSONObject json) {
            // optJSONObject gives null when "group" is missing, and that null goes to
            // GroupDetailValue as is.
            group = new GroupDetailValue(json.optJSONObject("group"));
        }
    }

    /** The group info screen's replies: the group as the server now has it. */
    public static final class GroupInfoResponse extends GroupResponse {
        /**
         * Same fields as GroupResponse; only the type differs, as with the icon and wallpaper
         * replies.
         */
        public GroupInfoResponse(JSONObject json) {
            super(json);
        }
    }

    public static final class GroupIconResponse extends GroupResponse {
        public GroupIconResponse(JSONObject json) {
            super(json);
        }
    }

    public static final class GroupWallpaperResponse extends GroupResponse {
        public GroupWallpaperResponse(JSONObject json) {
            super(json);
        }
    }

    /** A group's owner and members. */
    public static final class GroupMembersResponse {
        public final UserInfo owner;
        public final List<UserInfo> users = new ArrayList<UserInfo>();

        public GroupMembersResponse(JSONObject json) {
            // owner is built even when "owner" is missing, from a null object.
            owner = new UserInfo(json.optJSONObject("owner"));
            JSONArray array = json.optJSONArray("users");
            // A missing "users" array gives an empty list, since the null check is part of the
            // loop condition. A non-object entry becomes a null object.
            for (int i = 0; array != null && i < array.length(); i++) {
                users.add(new UserInfo(array.optJSONObject(i)));
            }
        }
    }

    /** The link that invites others into a group. */
    public static final class InvitationUrlResponse {
        public final String url;

        public InvitationUrlResponse(JSONObject json) {
            // A missing url gives null.
            url = json.optString("url", null);
        }
    }

    /** One level of the public group directory. */
    public static final class CategoryResponse {
        public final PublicCategoryValue category;

        public CategoryResponse(JSONObject json) {
            category = new PublicCategoryValue(json.optJSONObject("category"));
        }
    }

    /** A user's profile: the user and the public groups the profile shows. */
    public static final class ProfileResponse {
        public final UserInfo user;
        public final List<GroupDetailValue> groups = new ArrayList<GroupDetailValue>();

        public ProfileResponse(JSONObject json) {
            user = new UserInfo(json.optJSONObject("user"));
            JSONArray array = json.optJSONArray("groups");
            // Each entry is read with optJSONObject, so a non-object entry reaches
            // GroupDetailValue as null.
            for (int i = 0; array != null && i < array.length(); i++) {
                groups.add(new GroupDetailValue(array.optJSONObject(i)));
            }
        }
    }

    /** One user's details. */
    public static class UserDetailResponse {
        public final UserInfo user;

        public UserDetailResponse(JSONObject json) {
            user = new UserInfo(json.optJSONObject("user"));
        }
    }

    /** The user that a member add is for, as the server knows the user. */
    public static final class AddMemberResponse extends UserDetailResponse {
        /**
         * Same reading as UserDetailResponse; only the type differs.
         */
        public AddMemberResponse(JSONObject json) {
            super(json);
        }
    }

    /** One page of a user's public groups; next_cursor is "0" after the last page. */
    public static final class PublicGroupsResponse {
        public final List<GroupDetailValue> groups = new ArrayList<GroupDetailValue>();
        public final String nextCursor;

        public PublicGroupsResponse(JSONObject json) {
            JSONArray array = json.optJSONArray("groups");
            for (int i = 0; array != null && i < array.length(); i++) {
                groups.add(new GroupDetailValue(array.optJSONObject(i)));
            }
            // "0" is also the fallback, so a reply without next_cursor reads as the last page.
            nextCursor = json.optString("next_cursor", "0");
        }
    }

    /** One page of the signed-in user's public groups, each with its visibility on the profile ("2": shown). */
    public static final class GroupsPage {
        public final List<Entry> groups = new ArrayList<Entry>();
        public final String nextCursor;

        public GroupsPage(JSONObject json) {
            JSONArray array = json.optJSONArray("groups");
            for (int i = 0; array != null && i < array.length(); i++) {
                groups.add(new Entry(array.optJSONObject(i)));
            }
            // As with PublicGroupsResponse, a missing next_cursor reads as "0", the last page.
            nextCursor = json.optString("next_cursor", "0");
        }

        public static final class Entry {
            public final GroupDetailValue group;
            public final String visibility;

            public Entry(JSONObject json) {
                group = new GroupDetailValue(json.optJSONObject("group"));
                // Visibility stays a string. A missing value is null, which is not "2", so that
                // group counts as not shown.
                visibility = json.optString("visibility", null);
            }
        }
    }

    /** The reply of an upload: the new image's URL in its name field. */
    public static final class UserNameResponse {
        public final String name;

        public UserNameResponse(JSONObject json) {
            // A missing value gives null.
            name = json.optString("name", null);
        }
    }
}
