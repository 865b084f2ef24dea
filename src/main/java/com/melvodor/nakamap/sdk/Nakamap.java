package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.melvodor.libnakamap.components.AdComponent;
import com.melvodor.libnakamap.value.GroupDetailValue;
import com.melvodor.nakamap.sdk.unity.NakamapBridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's client: set up once with the application context (client id and server address from
 * the manifest's meta-data "nakamap.client_id" and "nakamap.server"), it signs the user up, makes
 * the group and friend calls the game asks for (groups and users named by the game's external
 * ids), opens the SDK's screens, and tells observers the unread count and app-link data.
 */
public final class Nakamap {

    /** Answer of a call: 0 and the reply on success, else the server's status (-1 when no reply came) and its error JSON. */
    public interface NakamapApiCallback {
        void onResult(int res, JSONObject result);
    }

    public interface UnreadCountObserver {
        void onUpdateUnreadCount(int count);
    }

    public interface AppLinkObserver {
        void onAppLinkData(String data);
    }

    static final String GROUP_LIST_SCREEN = "com.melvodor.libnakamap.activity.group.GroupListActivity";

    private static Nakamap client;

    private final Context context;
    public final String clientID;
    final String serverUrl;
    private String newAccountBaseName;

    private final List<UnreadCountObserver> unreadObservers = new CopyOnWriteArrayList<UnreadCountObserver>();
    private boolean autoUpdateUnreadCount;
    private AppLinkObserver appLinkObserver;
    private String pendingAppLink;

    private Nakamap(Context context, String clientID, String serverUrl) {
        this.context = context;
        this.clientID = clientID;
        this.serverUrl = serverUrl;
    }

    public static void setup(Context context) {
        Bundle meta;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (client != null) {
            ((Application) client.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(client.chatViewWatcher);
        }
        client = new Nakamap(context, meta.getString("nakamap.client_id"), meta.getString("nakamap.server"));
        AdComponent.setClientId(client.clientID);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(client.chatViewWatcher);
    }

    public static Nakamap sharedClient() {
        return client;
    }

    public Context getContext() {
        return context;
    }

    public void setNewAccountBaseName(String baseName) {
        newAccountBaseName = baseName;
    }

    public static boolean isSignedIn() {
        return SessionStore.getCurrentUser() != null;
    }

    // Calls to the server

    /** Runs one call in the background; the reply's "friends", when present, become the stored friends. */
    private static void call(final String path, final Map<String, Object> params, final NakamapApiCallback callback) {
        ApiClient.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply;
                try {
                    reply = ApiClient.post(path, params);
                } catch (ApiClient.ServerError e) {
                    callback.onResult(e.code, e.body);
                    return;
                } catch (Exception e) {
                    callback.onResult(-1, null);
                    return;
                }
                JSONArray friends = reply.optJSONArray("friends");
                if (friends != null) {
                    SessionStore.setFriends(friends);
                }
                callback.onResult(0, reply);
            }
        });
    }

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        UserInfo user = SessionStore.getCurrentUser();
        if (user != null) {
            params.put("token", user.token);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public static void signupWithBaseName(String baseName, NakamapApiCallback callback) {
        signupWithBaseName(baseName, null, null, callback);
    }

    /** Creates the account and makes it the signed-in user before the callback hears of it. */
    public static void signupWithBaseName(String baseName, String externalId, String encryptionKey, final NakamapApiCallback callback) {
        Map<String, Object> params = params("client_id", client.clientID, "base_name", baseName,
                "external_id", externalId, "encryption_key", encryptionKey);
        call("/signup", params, new NakamapApiCallback() {
            @Override
            public void onResult(int res, JSONObject result) {
                if (res == 0) {
                    SessionStore.setCurrentUser(new UserInfo(result.optJSONObject("user")));
                }
                callback.onResult(res, result);
            }
        });
    }

    public static void updateEncryptedExternalID(String externalId, String encryptedExternalId, NakamapApiCallback callback) {
        call("/user/external_id", params("external_id", externalId, "encrypted_external_id", encryptedExternalId), callback);
    }

    public static void createGroupWithExternalID(String groupId, String name, NakamapApiCallback callback) {
        call("/external/group/create", params("group_id", groupId, "name", name), callback);
    }

    public static void updateGroupWithExternalID(String groupId, String name, String imageURL, NakamapApiCallback callback) {
        call("/external/group/update", params("group_id", groupId, "name", name, "icon", imageURL), callback);
    }

    public static void deleteGroupWithExternalID(String groupId, NakamapApiCallback callback) {
        call("/external/group/delete", params("group_id", groupId), callback);
    }

    public static void makeGroupWithNameAndExternalIds(String name, List<String> userIds, NakamapApiCallback callback) {
        call("/external/group/make", params("name", name, "user_ids", userIds), callback);
    }

    public static void joinGroupWithExternalID(String userId, String groupId, NakamapApiCallback callback) {
        call("/external/group/join", params("user_id", userId, "group_id", groupId), callback);
    }

    public static void partGroupWithExternalID(String groupId, NakamapApiCallback callback) {
        call("/external/group/part", params("group_id", groupId), callback);
    }

    public static void addUsersWithExternalIDs(String groupId, List<String> userIds, NakamapApiCallback callback) {
        call("/external/group/add_users", params("group_id", groupId, "user_ids", userIds), callback);
    }

    public static void kickUserWithExternalID(String groupId, String userId, NakamapApiCallback callback) {
        call("/external/group/kick", params("group_id", groupId, "user_id", userId), callback);
    }

    public static void changeLeaderWithExternalID(String groupId, String userId, NakamapApiCallback callback) {
        call("/external/group/change_leader", params("group_id", groupId, "user_id", userId), callback);
    }

    public static void addFriendsWithExternalIDs(List<String> userIds, NakamapApiCallback callback) {
        call("/external/friends/add", params("user_ids", userIds), callback);
    }

    public static void removeFriendWithExternalID(String userId, NakamapApiCallback callback) {
        call("/external/friends/remove", params("user_id", userId), callback);
    }

    public static void askStampUnlocked(String stampId, NakamapApiCallback callback) {
        call("/stamp/unlocked", params("stamp_id", stampId), callback);
    }

    public static void unlockStamp(String stampId, NakamapApiCallback callback) {
        call("/stamp/unlock", params("stamp_id", stampId), callback);
    }

    // Screens

    /**
     * Opens the group list. Without a signed-in user an account is first made with the base name
     * set by setNewAccountBaseName.
     */
    public static void showChatView() {
        if (isSignedIn()) {
            openGroupList(false);
        } else {
            signupWithBaseName(client.newAccountBaseName, new NakamapApiCallback() {
                @Override
                public void onResult(int res, JSONObject result) {
                    if (res == 0) {
                        openGroupList(true);
                    }
                }
            });
        }
    }

    private static void openGroupList(boolean afterSignup) {
        Intent intent = new Intent();
        intent.setClassName(client.context, GROUP_LIST_SCREEN);
        intent.putExtra("after_signup", afterSignup);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        client.context.startActivity(intent);
    }

    public static void openChatWithGroupID(String groupId) {
        openChat(groupId, new Bundle());
    }

    public static void openChatWithGroupID(String groupId, String name) {
        Bundle extras = new Bundle();
        extras.putString("name", name);
        openChat(groupId, extras);
    }

    public static void openChatWithGroupIDWithMessage(String groupId, String message) {
        Bundle extras = new Bundle();
        extras.putString("message", message);
        openChat(groupId, extras);
    }

    /** Fetches the group (external id), keeps it for the signed-in user and opens it through Navigator's "/chat". */
    private static void openChat(String groupId, final Bundle extras) {
        call("/external/group/detail", params("group_id", groupId), new NakamapApiCallback() {
            @Override
            public void onResult(int res, JSONObject result) {
                if (res == 0) {
                    GroupDetailValue group = new GroupDetailValue(result.optJSONObject("group"));
                    LocalPrefs.saveGroupDetail(group, SessionStore.getCurrentUser().uid);
                    extras.putString("path", "/chat");
                    extras.putString("gid", group.getGid());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Navigator.open(extras);
                        }
                    });
                }
            }
        });
    }

    // Observers

    /**
     * With autoUpdate the count is fetched now and each time the group list closes; the observer
     * hears it on the main thread.
     */
    public void addUnreadCountObserver(UnreadCountObserver observer, boolean autoUpdate) {
        unreadObservers.add(observer);
        autoUpdateUnreadCount = autoUpdate;
        if (autoUpdate) {
            refreshUnreadCount();
        }
    }

    public void removeUnreadCountObserver(UnreadCountObserver observer) {
        unreadObservers.remove(observer);
    }

    void refreshUnreadCount() {
        call("/unread_count", params(), new NakamapApiCallback() {
            @Override
            public void onResult(int res, final JSONObject result) {
                if (res == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            for (UnreadCountObserver observer : unreadObservers) {
                                observer.onUpdateUnreadCount(result.optInt("count"));
                            }
                        }
                    });
                }
            }
        });
    }

    /** Data that came while no observer was set reaches the next observer as it is set. */
    public void setAppLinkObserver(AppLinkObserver observer) {
        appLinkObserver = observer;
        if (observer != null && pendingAppLink != null) {
            String data = pendingAppLink;
            pendingAppLink = null;
            observer.onAppLinkData(data);
        }
    }

    /** App-link data from a chat message the user followed back into the game. */
    public void onAppLink(String data) {
        if (appLinkObserver != null) {
            appLinkObserver.onAppLinkData(data);
        } else {
            pendingAppLink = data;
        }
    }

    /** Tells the Unity bridge when the group list (the chat view) closes. */
    private final Application.ActivityLifecycleCallbacks chatViewWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (GROUP_LIST_SCREEN.equals(activity.getClass().getName()) && activity.isFinishing()) {
                NakamapBridge.onChatViewClose();
                if (autoUpdateUnreadCount && !unreadObservers.isEmpty()) {
                    refreshUnreadCount();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
}
