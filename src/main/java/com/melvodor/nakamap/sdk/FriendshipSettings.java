package com.melvodor.nakamap.sdk;

/**
 * The user's notification and search settings as last agreed with the server, kept in
 * SessionStore: whether news from friends and from apps reach the user (per user), and whether
 * the user can be found by search.
 */
public final class FriendshipSettings {

    private FriendshipSettings() {
    }

    /**
     * A uid with nothing stored counts as enabled, so friends' news is on by default.
     */
    public static boolean isFriendsInfoEnabled(String uid) {
        return (Boolean) SessionStore.getValue("FRIENDS_INFO_ENABLED", uid, Boolean.TRUE);
    }

    public static void setFriendsInfoEnabled(String uid, boolean enabled) {
        SessionStore.putValue("FRIENDS_INFO_ENABLED", uid, Boolean.valueOf(enabled));
    }

    /**
     * Also defaults to enabled when no value is stored for the uid.
     */
    public static boolean isNewsInfoEnabled(String uid) {
        return (Boolean) SessionStore.getValue("NEWS_INFO_ENABLED", uid, Boolean.TRUE);
    }

    public static void setNewsInfoEnabled(String uid, boolean enabled) {
        SessionStore.putValue("NEWS_INFO_ENABLED", uid, Boolean.valueOf(enabled));
    }

    public static void setSearchEnabled(boolean enabled) {
        // Stored under a fixed key rather than a uid, so the value is shared by every user.
        SessionStore.putValue("GLOBAL_SEGGINGS", "SEARCH_ENABLED", Boolean.valueOf(enabled));
    }
}
