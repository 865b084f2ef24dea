package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvodor.libnakamap.value.GroupDetailValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user local data in the app's SharedPreferences: the groups a user has seen (by group uid,
 * also found by gid), the user's group lists per folder, and the temporary values a screen keeps
 * between two steps (e.g. before and after a picture pick), under a namespace such as "PROFILE".
 */
public final class LocalPrefs {

    private LocalPrefs() {
    }

    private static SharedPreferences prefs() {
        return Nakamap.sharedClient().getContext().getSharedPreferences("nakamap_local", Context.MODE_PRIVATE);
    }

    public static Object getTemporary(String namespace, String key, Object defaultValue) {
        return SessionStore.get(prefs(), "tmp/" + namespace + "/" + key, defaultValue);
    }

    public static void putTemporary(String namespace, String key, Object value) {
        SessionStore.put(prefs().edit(), "tmp/" + namespace + "/" + key, value).commit();
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /** Records a user being added to a group, under the group, by the user's uid. */
    public static void addMember(Member member, String groupUid) {
        prefs().edit().putString("member/" + groupUid + "/" + member.uid, member.name).commit();
    }

    public static GroupDetailValue getGroupDetail(String groupId, String userUid) {
        String json = prefs().getString("group/" + userUid + "/" + groupId, null);
        if (json == null) {
            String uid = prefs().getString("gid/" + userUid + "/" + groupId, null);
            json = uid == null ? null : prefs().getString("group/" + userUid + "/" + uid, null);
        }
        try {
            return json == null ? null : new GroupDetailValue(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveGroupDetail(GroupDetailValue group, String userUid) {
        prefs().edit().putString("group/" + userUid + "/" + group.getUid(), group.toJson().toString())
                .putString("gid/" + userUid + "/" + group.getGid(), group.getUid()).commit();
    }

    public static UserGroupValue getGroup(String groupUid, String userUid) {
        GroupDetailValue group = getGroupDetail(groupUid, userUid);
        return group == null ? null : new UserGroupValue(group);
    }

    public static void deleteGroup(String groupUid, String userUid) {
        GroupDetailValue group = getGroupDetail(groupUid, userUid);
        if (group != null) {
            prefs().edit().remove("group/" + userUid + "/" + group.getUid())
                    .remove("gid/" + userUid + "/" + group.getGid()).commit();
        }
    }

    /** An empty list when the folder was never saved. */
    public static GroupListValue getGroupList(String folder, String userUid) {
        List<GroupDetailValue> groups = new ArrayList<GroupDetailValue>();
        try {
            JSONArray array = new JSONArray(prefs().getString("list/" + userUid + "/" + folder, "[]"));
            for (int i = 0; i < array.length(); i++) {
                groups.add(new GroupDetailValue(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new GroupListValue(folder, groups);
    }

    public static void saveGroupList(GroupListValue list, String userUid) {
        JSONArray array = new JSONArray();
        for (GroupDetailValue group : list.groups) {
            array.put(group.toJson());
        }
        prefs().edit().putString("list/" + userUid + "/" + list.folder, array.toString()).commit();
    }
}
