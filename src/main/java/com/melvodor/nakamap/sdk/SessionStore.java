/*
 * The signed-in session, kept in one SharedPreferences file. Users are kept as JSON under "user:"
 * plus uid, the current user as a uid that points to such a record, and friends as one JSON array;
 * other settings go through a type switch.
 */
package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session, kept in the app's SharedPreferences: the current user, the users seen
 * (by uid), the current user's friends, and plain key/value settings (optionally grouped under a
 * namespace, e.g. "GLOBAL_SEGGINGS").
 */
public final class SessionStore {

    static final String CURRENT_USER = "current_user";
    private static final String FRIENDS = "friends";

    private SessionStore() {
    }

    /**
     * Each call fetches the file again from the shared client's context, so that client must exist
     * before any read or write.
     */
    static SharedPreferences prefs() {
        return Nakamap.sharedClient().getContext().getSharedPreferences("nakamap_session", Context.MODE_PRIVATE);
    }

    /**
     * Takes two steps: the uid kept under current_user, then that uid's user record; either one
     * missing gives null.
     */
    public static UserInfo getCurrentUser() {
        String uid = prefs().getString(CURRENT_USER, null);
        return uid == null ? null : getUser(uid);
    }

    public static void setCurrentUser(UserInfo user) {
        // The record is written before the pointer to it, so a uid just set always finds its user.
        saveUser(user);
        prefs().edit().putString(CURRENT_USER, user.uid).commit();
    }

    public static UserInfo getUser(String uid) {
        String json = prefs().getString("user:" + uid, null);
        try {
            return json == null ? null : new UserInfo(new JSONObject(json));
        } catch (JSONException e) {
            // A stored record that is not valid JSON fails loudly here instead of passing for a
            // missing user.
            throw new IllegalStateException(e);
        }
    }

    public static void saveUser(UserInfo user) {
        prefs().edit().putString("user:" + user.uid, user.toJson().toString()).commit();
    }

    public static List<UserInfo> getFriends() {
        List<UserInfo> friends = new ArrayList<UserInfo>();
        try {
            // Nothing stored reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs().getString(FRIENDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                friends.add(new UserInfo(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return friends;
    }

    static void setFriends(JSONArray friends) {
        prefs().edit().putString(FRIENDS, friends.toString()).commit();
    }

    public static Object get(String key, Object defaultValue) {
        return get(prefs(), key, defaultValue);
    }

    public static void put(String key, Object value) {
        put(prefs().edit(), key, value).commit();
    }

    public static Object getValue(String namespace, String key, Object defaultValue) {
        // Namespaced keys are flattened, e.g. getValue("GLOBAL_SEGGINGS", "a", d) reads the key
        // "GLOBAL_SEGGINGS/a".
        return get(namespace + "/" + key, defaultValue);
    }

    public static void putValue(String namespace, String key, Object value) {
        put(namespace + "/" + key, value);
    }

    static Object get(SharedPreferences prefs, String key, Object defaultValue) {
        // getAll lets one getter return whatever type was stored; a key that is absent or holds
        // null gives the default.
        Object value = prefs.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * A null value removes the key. Boolean, Integer, Long and Float keep their types, and
     * anything else is stored as its toString, e.g. a Double 1.5 comes back as the String "1.5".
     */
    static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        return editor;
    }
}
