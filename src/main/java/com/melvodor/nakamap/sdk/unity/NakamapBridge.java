/*
 * Lets Unity-side code drive the Nakamap SDK through static calls and sends SDK outcomes back to
 * named Unity objects as string messages. Each request method forwards its arguments to a Nakamap
 * static call together with an anonymous callback. That callback builds a JSON string holding
 * status_code, then either a result or an error, then the caller's request id, and passes it to
 * sendUnityMessage, which reaches UnityPlayer.UnitySendMessage by reflection. Registering the
 * unread or jump observer stores a target object and method name in static fields and notifies the
 * Application hook installed by setApplication, so setApplication must run first. The host then
 * reports events through updateUnreadCount, onChatViewClose and onAppLinkData, and a jump message
 * that arrives before registration is held until NakamapGetJumpObserverMessage replays it.
 */
package com.melvodor.nakamap.sdk.unity;

import android.text.TextUtils;

import com.melvodor.nakamap.sdk.AppInstallChecker;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.Nakamap.NakamapApiCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static state and static methods, so every observer registration is shared
 * process-wide and a later registration replaces the earlier one.
 */
public final class NakamapBridge {
    /**
     * Starts a signup with a base name and returns at once; the outcome reaches
     * unityObject.unityMethod later, with requestId echoed so the Unity side can match the reply
     * to its call.
     */
    public static void NakamapSignupWithBaseName(final String unityObject, final String unityMethod, final String requestId, final String baseName) {
        Nakamap.signupWithBaseName(baseName, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                // A res of 0 is the only value treated as success, and the result object is then
                // ignored; for requestId "r7" the message is {"status_code" : "0", "result" :
                // {"success" : "1"}, "id" : "r7"}.
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    // Starts empty so that a failure with a null result, or one with no "error"
                    // array, still produces a well-formed reply carrying "error" : "".
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            // Joins every array entry with a trailing newline, so ["bad
                            // name","taken"] becomes "bad name\ntaken\n", and an entry that
                            // optString cannot read adds just an empty line.
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    // The joined error text is quoted into the JSON, so its newlines and quotes are escaped.
                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                // Any failure to reach Unity is swallowed inside sendUnityMessage, so a missing
                // UnityPlayer means the Unity side simply never gets a reply for this requestId.
                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Builds the same reply shape as the plain signup, but calls the signupWithBaseName overload
     * that also takes an external id and an encryption key.
     */
    public static void NakamapSignupWithEncryptedExternalId(final String unityObject, final String unityMethod, final String requestId, final String baseName, final String externalId, final String encryptionKey) {
        Nakamap.signupWithBaseName(baseName, externalId, encryptionKey, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Passes both ids straight to updateEncryptedExternalID and reports only success or the joined
     * error text; on success no data from the SDK reaches Unity.
     */
    public static void NakamapUpdateEncryptedExternalId(final String unityObject, final String unityMethod, final String requestId, final String externalId, final String encryptedExternalId) {
        Nakamap.updateEncryptedExternalID(externalId, encryptedExternalId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Creates a group keyed by the caller's external groupId; the reply carries no server data
     * beyond success or the error text.
     */
    public static void NakamapCreateGroupWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String groupId, final String groupName) {
        Nakamap.createGroupWithExternalID(groupId, groupName, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Forwards the new name and image URL for the externally identified group, in the same order
     * the bridge receives them.
     */
    public static void NakamapUpdateGroupWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String groupId, final String groupName, final String imageURL) {
        Nakamap.updateGroupWithExternalID(groupId, groupName, imageURL, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Deletes the group named by its external id; the reply follows the same success or error
     * shape as the other request methods.
     */
    public static void NakamapDeleteGroupWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String groupId) {
        Nakamap.deleteGroupWithExternalID(groupId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Takes member ids as one comma-joined string, because every value crossing this bridge is a
     * plain string.
     */
    public static void NakamapMakeGroupWithName(final String unityObject, final String unityMethod, final String requestId, final String name, final String externalIdsString) {
        // Splits without trimming, so "a, b" gives "a" and " b", and "" gives a single empty id; a
        // null string throws NullPointerException before the SDK is called, and no reply is sent.
        String[] split = externalIdsString.split(",");
        // Arrays.asList yields a fixed-size list backed by the split array, so the SDK receives a
        // list it cannot grow or shrink.
        List<String> ids = Arrays.asList(split);
        Nakamap.makeGroupWithNameAndExternalIds(name, ids, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Passes userId and then groupId in the same order as the bridge parameters.
     */
    public static void NakamapJoinGroupWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String userId, final String groupId) {
        Nakamap.joinGroupWithExternalID(userId, groupId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Leaves the group named by its external id; only success or the joined error text is reported
     * back.
     */
    public static void NakamapPartGroupWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String groupId) {
        Nakamap.partGroupWithExternalID(groupId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Splits userIdsString by commas as in NakamapMakeGroupWithName; the SDK call takes groupId
     * first, the reverse of this method's parameter order.
     */
    public static void NakamapAddGroupMembersWithExternalIds(final String unityObject, final String unityMethod, final String requestId, final String userIdsString, final String groupId) {
        String[] split = userIdsString.split(",");
        List<String> ids = Arrays.asList(split);
        Nakamap.addUsersWithExternalIDs(groupId, ids, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * kickUserWithExternalID receives groupId before userId, the reverse of this method's
     * parameter order, so keep the swap when editing either signature.
     */
    public static void NakamapKickUserWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String userId, final String groupId) {
        Nakamap.kickUserWithExternalID(groupId, userId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Like the kick call, changeLeaderWithExternalID takes groupId first and then the new leader's
     * userId.
     */
    public static void NakamapChangeLeaderWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String userId, final String groupId) {
        Nakamap.changeLeaderWithExternalID(groupId, userId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Splits userIdsString by commas, with no trimming, and hands only that list to
     * addFriendsWithExternalIDs.
     */
    public static void NakamapAddFriendsWithExternalIds(final String unityObject, final String unityMethod, final String requestId, final String userIdsString, final String groupId) {
        String[] split = userIdsString.split(",");
        List<String> ids = Arrays.asList(split);
        Nakamap.addFriendsWithExternalIDs(ids, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Removes one friend by external id and replies in the usual success or error shape.
     */
    public static void NakamapRemoveFriendWithExternalId(final String unityObject, final String unityMethod, final String requestId, final String userId) {
        Nakamap.removeFriendWithExternalID(userId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }


    /**
     * The only request method whose success reply carries SDK data: an "unlocked" flag read from
     * the result object.
     */
    public static void NakamapAskUnlockStamp(final String unityObject, final String unityMethod, final String requestId, final String stampId) {
        Nakamap.askStampUnlocked(stampId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    String unlocked = result.optString("unlocked");
                    // Reduces the flag to "1" or "0": "1" passes through, while "true", "yes" or a
                    // missing key (which optString returns as "") all become "0".
                    if (!"1".equals(unlocked)) {
                        unlocked = "0";
                    }
                    // For an unlocked stamp and requestId "r7" this yields {"status_code" : "0",
                    // "result" : {"success" : "1", "unlocked" : "1"}, "id" : "r7"}.
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\", \"unlocked\" : \"%s\"}, \"id\" : \"%s\"}", res, unlocked, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }

    /**
     * Requests that the stamp be unlocked; unlike NakamapAskUnlockStamp, its success reply carries
     * no unlocked flag.
     */
    public static void NakamapUnlockStamp(final String unityObject, final String unityMethod, final String requestId, final String stampId) {
        Nakamap.unlockStamp(stampId, new NakamapApiCallback() {
            @Override
            public final void onResult(int res, JSONObject result) {
                final String json;
                if (res == 0) {
                    json = String.format("{\"status_code\" : \"%d\", \"result\" : {\"success\" : \"1\"}, \"id\" : \"%s\"}", res, requestId);
                } else {
                    String error = "";
                    if (result != null) {
                        JSONArray array = result.optJSONArray("error");
                        if (array != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0, length = array.length(); i < length; i++) {
                                sb.append(array.optString(i, "") + "\n");
                            }
                            error = sb.toString();
                        }
                    }

                    json = String.format("{\"status_code\" : \"%d\", \"error\" : %s, \"id\" : \"%s\"}", res, JSONObject.quote(error), requestId);
                }

                sendUnityMessage(unityObject, unityMethod, json);
            }
        });
    }


    /**
     * This method and the chat and account methods below return nothing to Unity and take no
     * request id; they forward straight to the SDK.
     */
    public static void NakamapChatView() {
        Nakamap.showChatView();
    }

    /**
     * Uses the openChatWithGroupID overload that also takes a display name.
     */
    public static void NakamapOpenChatWithGroupName(final String groupId, final String name) {
        Nakamap.openChatWithGroupID(groupId, name);
    }

    public static void NakamapOpenChatWithGroupId(final String groupId) {
        Nakamap.openChatWithGroupID(groupId);
    }

    /**
     * Opens the group chat with a message passed along to openChatWithGroupIDWithMessage.
     */
    public static void NakamapOpenChatWithMessage(final String groupId, final String message) {
        Nakamap.openChatWithGroupIDWithMessage(groupId, message);
    }

    /**
     * Sets the base name on the shared client instance, not through a static Nakamap call like the
     * other forwards.
     */
    public static void NakamapSetAccountBaseName(final String baseName) {
        Nakamap.sharedClient().setNewAccountBaseName(baseName);
    }

    /**
     * Together with unreadObserverMethod, names the Unity receiver for unread counts; null means
     * no observer, and updateUnreadCount then drops the count.
     */
    private static String unreadObserverTarget = null;
    private static String unreadObserverMethod = null;
    /**
     * Only autoUpdateUnreadCount == 1 turns automatic updates on; any other int, such as 2 or -1,
     * turns them off.
     */
    public static void NakamapRegisterUnreadObserver(final String targetName, final String methodName, final int autoUpdateUnreadCount) {
        unreadObserverTarget = targetName;
        unreadObserverMethod = methodName;
        // application is null until setApplication runs, so calling this before setApplication
        // throws NullPointerException after the two fields are already set.
        application.registerUnreadObserver(autoUpdateUnreadCount == 1);
    }

    /**
     * Clears the target before notifying the host, so a count reported during unregistration is
     * dropped by updateUnreadCount.
     */
    public static void NakamapUnregisterUnreadObserver() {
        unreadObserverTarget = null;
        unreadObserverMethod = null;
        application.unregisterUnreadObserver();
    }


    /**
     * The chat-view close observer is kept only here; unlike the unread and jump observers, the
     * Application hook is not told about it.
     */
    private static String chatViewCloseTarget = null;
    private static String chatViewCloseMethod = null;
    /**
     * Overwrites any earlier registration; onChatViewClose reads these two fields without an
     * emptiness check.
     */
    public static void NakamapRegisterChatViewCloseObserver(final String targetName, final String methodName) {
        chatViewCloseTarget = targetName;
        chatViewCloseMethod = methodName;
    }

    public static void NakamapUnregisterChatViewCloseObserver() {
        chatViewCloseTarget = null;
        chatViewCloseMethod = null;
    }


    /**
     * Names the Unity receiver for app link data; while either is empty, onAppLinkData stores the
     * message in pendingJumpMessage instead of sending it.
     */
    private static String jumpObserverTarget = null;
    private static String jumpObserverMethod = null;
    // Holds app link data received before a jump observer was registered.
    private static String pendingJumpMessage = "";
    /**
     * Registration does not itself deliver a stored app link message; Unity must call
     * NakamapGetJumpObserverMessage afterward to receive it.
     */
    public static void NakamapRegisterJumpObserver(final String targetName, final String methodName) {
        jumpObserverTarget = targetName;
        jumpObserverMethod = methodName;
        application.registerJumpObserver();
    }

    /**
     * Replays the stored app link message only when target, method and message are all non-empty:
     * a link that arrives early is stored, the observer registers, and this call then sends it
     * through onAppLinkData.
     */
    public static void NakamapGetJumpObserverMessage() {
        // The empty branch means there is nothing to deliver, or no receiver yet.
        if (TextUtils.isEmpty(jumpObserverTarget) || TextUtils.isEmpty(jumpObserverMethod) || TextUtils.isEmpty(pendingJumpMessage)) {
        } else {
            onAppLinkData(pendingJumpMessage);
        }
        // Cleared in every case, so a second call sends nothing, and a message held when no
        // observer is registered is lost instead of kept.
        pendingJumpMessage = null;
    }

    /**
     * Clearing the fields makes later app link data go back into pendingJumpMessage until a new
     * registration.
     */
    public static void NakamapUnregisterJumpObserver() {
        jumpObserverTarget = null;
        jumpObserverMethod = null;
        application.unregisterJumpObserver();
    }

    /**
     * Returns 1 or 0 rather than a boolean so the Unity side reads a plain int; it relies on the
     * shared client already having a context.
     */
    public static int NakamapIsInstalled() {
        return AppInstallChecker.isInstalled(Nakamap.sharedClient().getContext().getPackageManager()) ? 1 : 0;
    }

    /**
     * Reports sign-in state as 1 or 0, the same int convention as NakamapIsInstalled.
     */
    public static int NakamapIsReady() {
        return Nakamap.isSignedIn() ? 1 : 0;
    }

    public static void NakamapSetInvitation(final String invitationName, final String invitationCode) {

    }

    public static void NakamapSetInvitationWithCode(final String invitationName, final String invitationCode, final String inviteInitCode) {

    }


    /**
     * Implemented by the host activity; the bridge calls it only when the unread or jump observers
     * are registered or unregistered, and the host in turn reports events through the static
     * callbacks below.
     */
    public static interface Application {
        public void registerUnreadObserver(boolean auto);
        public void unregisterUnreadObserver();
        public void registerJumpObserver();
        public void unregisterJumpObserver();
    }

    /**
     * The single hook shared by all observer methods; it stays null until setApplication is
     * called.
     */
    private static Application application = null;
    /**
     * Replaces any earlier hook; passing null makes the later register and unregister calls throw
     * NullPointerException.
     */
    public static void setApplication(Application unityPlayerActivity) {
        application = unityPlayerActivity;
    }

    /**
     * Forwards the count string exactly as given, with no parsing, and drops it when no unread
     * observer is registered.
     */
    public static void updateUnreadCount(final String unreadCount) {
        if (TextUtils.isEmpty(unreadObserverTarget) || TextUtils.isEmpty(unreadObserverMethod)) {
        } else {
            sendUnityMessage(unreadObserverTarget, unreadObserverMethod, unreadCount);
        }
    }

    /**
     * Sends an empty message to whatever target and method are stored, including null values after
     * unregistration.
     */
    public static void onChatViewClose() {
        sendUnityMessage(chatViewCloseTarget, chatViewCloseMethod, "");
    }

    /**
     * Keeps a single slot: if two links arrive before any observer is registered, only the second
     * survives for NakamapGetJumpObserverMessage.
     */
    public static void onAppLinkData(final String message) {
        if (TextUtils.isEmpty(jumpObserverTarget) || TextUtils.isEmpty(jumpObserverMethod)) {
            pendingJumpMessage = message;
        } else {
            sendUnityMessage(jumpObserverTarget, jumpObserverMethod, message);
            // Cleared after direct delivery so a later NakamapGetJumpObserverMessage does not send
            // the same link a second time.
            pendingJumpMessage = null;
        }
    }

    // Calls UnityPlayer.UnitySendMessage through reflection.
    static void sendUnityMessage(final String objectName, final String methodName, final String message) {
        Class<?> unityPlayerClass;
        try {
            // The class is looked up by name so the bridge loads and runs without the Unity
            // library; when it is absent, every send quietly does nothing.
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
        } catch (ClassNotFoundException e) {
            // TODO: Unity Player is not present.
            return;
        }

        Method unitySendMessage;
        try {
            // Looks up a public static method taking three Strings, which is the signature passed
            // to invoke below.
            unitySendMessage = unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
        } catch (SecurityException e) {
            // TODO: security exception.
            return;
        } catch (NoSuchMethodException e) {
            // TODO: Method does not exist.
            return;
        }

        try {
            // Uses a null receiver because UnitySendMessage is static; every failure is caught
            // here, so callers never learn whether a message was delivered.
            unitySendMessage.invoke(null, objectName, methodName, message);
        } catch (IllegalArgumentException e) {
            // TODO method invoke failed.
        } catch (IllegalAccessException e) {
            // TODO method invoke failed.
        } catch (InvocationTargetException e) {
            // TODO method invoke failed.
        }
    }

    /**
     * The private constructor keeps the class static-only, matching its final declaration.
     */
    private NakamapBridge() {
    }
}
