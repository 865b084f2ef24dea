/*
 * Every endpoint method funnels into request, which queues a task on one shared thread pool; that
 * task calls post to build a JSON body from the parameter map, send it and read the whole reply,
 * then builds the typed reply by reflection and calls the callback once. ApiCallback holds what
 * all requests share at their end: dismissing an optional progress dialog and toasting errors on
 * the main thread. Callbacks are called on pool threads, so subclasses that touch views must move
 * to the UI thread themselves.
 */
package com.melvodor.nakamap.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the SDK's server: each request POSTs its parameters as a JSON object to the server's
 * address + path, on a background thread, and answers the callback there. A 200 reply becomes the
 * request's typed reply (a SettingsModel class read from the JSON, or the JSON itself); any other
 * status calls onError(status, message) with the reply's "error" texts; a failed connection or an
 * unreadable reply calls onError(Throwable).
 * The server's address is the "nakamap.server" setting: the system property, else the manifest's
 * meta-data of that name (read by Nakamap.setup).
 */
public final class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * A cached pool starts a new thread whenever none is idle, so requests run concurrently and
     * their replies can arrive in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiClient() {
    }

    /**
     * Base class of every request's callback, constructed with the screen's context. The progress
     * dialog handed to setProgress is dismissed when the request ends either way.
     */
    public static class ApiCallback {
        private final Context context;
        /**
         * Null unless setProgress was called; endProgress then does nothing.
         */
        private ProgressDialog progress;

        public ApiCallback(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public final void setProgress(ProgressDialog progress) {
            this.progress = progress;
        }

        /**
         * Subclasses that override this must call super, or a progress dialog set on them stays
         * open.
         */
        public void onResponse(Object response) {
            endProgress();
        }

        /** Ends the progress and shows the server's message. */
        public void onError(int code, String message) {
            endProgress();
            showError(message);
        }

        /**
         * Reached for connection failures, replies that are not a JSON object and failures of the
         * reply type's constructor; the toast shows toString(), the exception's class name and
         * message.
         */
        public void onError(Throwable throwable) {
            endProgress();
            showError(throwable.toString());
        }

        private void endProgress() {
            if (progress != null) {
                progress.dismiss();
            }
        }

        /**
         * Callbacks run on executor threads and a Toast needs a looper thread, so the toast is
         * posted to the main looper while the log line is written at once.
         */
        private void showError(final String message) {
            Log.w(TAG, "request failed: " + message);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** A reply with a status other than 200. */
    static final class ServerError extends Exception {
        final int code;
        /**
         * The parsed error reply; an empty object when the server sent no body.
         */
        final JSONObject body;

        ServerError(int code, JSONObject body) {
            super(code + " " + body);
            this.code = code;
            this.body = body;
        }

        /** The reply's "error" texts, one a line. */
        String errorText() {
            StringBuilder sb = new StringBuilder();
            JSONArray errors = body.optJSONArray("error");
            // Example: {"error":["name too long","bad icon"]} gives "name too long\nbad icon"; a
            // missing or non-array "error" gives an empty string.
            for (int i = 0; errors != null && i < errors.length(); i++) {
                sb.append(i > 0 ? "\n" : "").append(errors.optString(i));
            }
            return sb.toString();
        }
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    static String serverUrl() {
        // A system property wins; the fallback argument is evaluated even when the property is
        // set, so Nakamap.sharedClient() must exist before any request.
        return System.getProperty("nakamap.server", Nakamap.sharedClient().serverUrl);
    }

    /** Sends one request and waits for its reply: the JSON of a 200 reply, else ServerError. */
    static JSONObject post(String path, Map<String, ?> params) throws IOException, JSONException, ServerError {
        JSONObject body = new JSONObject();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Collection values become JSON arrays, so a list of uids is sent as ["a","b"]; any
            // other value is put as it is.
            body.put(e.getKey(), e.getValue() instanceof Collection ? new JSONArray((Collection<?>) e.getValue()) : e.getValue());
        }
        // The path is appended to the server address as it stands; every path in this class begins
        // with a slash.
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // The body is encoded as UTF-8 to match the Content-Type header, and the stream is
            // closed before the status is asked for.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // For any status but 200 the body comes from the error stream, which can be null when
            // the server sent none; the loop then reads nothing.
            InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            String text = buf.toString("UTF-8");
            // An empty reply counts as an empty object, so a bodiless 200 returns {} and a
            // bodiless error carries {}; text that is not a JSON object throws JSONException.
            JSONObject reply = new JSONObject(text.length() == 0 ? "{}" : text);
            // Any status other than 200, other 2xx codes included, becomes a ServerError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ServerError(code, reply);
            }
            return reply;
        } finally {
            // Runs on every path, exceptions included, so each request releases its connection.
            conn.disconnect();
        }
    }

    /**
     * Runs one request in the background and answers the callback with a reply of the given type
     * (a class with a JSONObject constructor), or the JSON itself when type is null.
     */
    static void request(final String path, final Map<String, ?> params, final ApiCallback callback, final Class<?> type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object response;
                try {
                    JSONObject json = post(path, params);
                    // type needs a public constructor taking a JSONObject; if getConstructor finds
                    // none, or the constructor throws, the generic catch below reports it.
                    response = type == null ? json : type.getConstructor(JSONObject.class).newInstance(json);
                } catch (ServerError e) {
                    // ServerError is caught first so a server rejection reaches onError(code,
                    // message) with the "error" texts instead of onError(Throwable).
                    callback.onError(e.code, e.errorText());
                    return;
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                // Called outside the try, so an exception thrown by onResponse itself is not
                // routed to onError.
                callback.onResponse(response);
            }
        });
    }

    // Group list and groups

    public static void fetchGroups(Map<String, ?> params, ApiCallback callback) {
        // A null type means the callback receives the reply's JSONObject as it is.
        request("/groups", params, callback, null);
    }

    public static void updateGroupIcon(Map<String, ?> params, ApiCallback callback) {
        request("/groups/icon", params, callback, SettingsModel.GroupIconResponse.class);
    }

    public static void updateGroupWallpaper(Map<String, ?> params, ApiCallback callback) {
        request("/groups/wallpaper", params, callback, SettingsModel.GroupWallpaperResponse.class);
    }

    public static void getGroupInfo(Map<String, ?> params, ApiCallback callback) {
        request("/groups/info", params, callback, SettingsModel.GroupInfoResponse.class);
    }

    public static void updateGroup(Map<String, ?> params, ApiCallback callback) {
        request("/groups/update", params, callback, SettingsModel.GroupInfoResponse.class);
    }

    public static void getGroupMembers(Map<String, ?> params, ApiCallback callback) {
        request("/groups/members", params, callback, SettingsModel.GroupMembersResponse.class);
    }

    public static void getInvitationUrl(Map<String, ?> params, ApiCallback callback) {
        request("/groups/invitation_url", params, callback, SettingsModel.InvitationUrlResponse.class);
    }

    public static void joinInvitedGroup(Map<String, ?> params, ApiCallback callback) {
        request("/groups/join_invited", params, callback, SettingsModel.GroupInfoResponse.class);
    }

    public static void partGroup(Map<String, ?> params, ApiCallback callback) {
        request("/groups/part", params, callback, null);
    }

    public static void deleteGroup(Map<String, ?> params, ApiCallback callback) {
        request("/groups/delete", params, callback, null);
    }

    public static void accuseGroup(Map<String, ?> params, ApiCallback callback) {
        request("/groups/accuse", params, callback, null);
    }

    public static void addGroupMember(Map<String, ?> params, ApiCallback callback) {
        request("/groups/add_member", params, callback, SettingsModel.GroupResponse.class);
    }

    // Public groups

    public static void getPublicCategories(Map<String, ?> params, ApiCallback callback) {
        request("/public/categories", params, callback, SettingsModel.CategoryResponse.class);
    }

    public static void joinPublicGroup(Map<String, ?> params, ApiCallback callback) {
        request("/public/join", params, callback, SettingsModel.GroupResponse.class);
    }

    public static void searchPublicGroups(Map<String, ?> params, ApiCallback callback) {
        request("/public/search", params, callback, SettingsModel.PublicGroupsResponse.class);
    }

    public static void createPublicGroup(Map<String, ?> params, ApiCallback callback) {
        request("/public/create", params, callback, SettingsModel.GroupResponse.class);
    }

    public static void getPublicGroups(Map<String, ?> params, ApiCallback callback) {
        request("/user/public_groups", params, callback, SettingsModel.PublicGroupsResponse.class);
    }

    // Users and profiles

    public static void fetchProfile(Map<String, ?> params, ApiCallback callback) {
        request("/user/profile", params, callback, SettingsModel.ProfileResponse.class);
    }

    public static void fetchUserDetail(Map<String, ?> params, ApiCallback callback) {
        request("/user/detail", params, callback, SettingsModel.UserDetailResponse.class);
    }

    public static void fetchUserImages(Map<String, ?> params, ApiCallback callback) {
        // The images reply is read as ProfileResponse, the same type fetchProfile uses.
        request("/user/images", params, callback, SettingsModel.ProfileResponse.class);
    }

    public static void uploadCover(Map<String, ?> params, ApiCallback callback) {
        request("/user/cover", params, callback, SettingsModel.UserNameResponse.class);
    }

    public static void uploadIcon(Map<String, ?> params, ApiCallback callback) {
        request("/user/icon", params, callback, SettingsModel.UserNameResponse.class);
    }

    public static void updateProfile(Map<String, ?> params, ApiCallback callback) {
        request("/user/update", params, callback, SettingsModel.UserDetailResponse.class);
    }

    public static void fetchUser(Map<String, ?> params, ApiCallback callback) {
        // The /user/find reply is read as AddMemberResponse, the type AddToGroupClickListener's
        // callback is handed.
        request("/user/find", params, callback, SettingsModel.AddMemberResponse.class);
    }

    public static void startChat(Map<String, ?> params, ApiCallback callback) {
        request("/user/start_chat", params, callback, SettingsModel.GroupResponse.class);
    }

    public static void blockUser(Map<String, ?> params, ApiCallback callback) {
        request("/user/block", params, callback, null);
    }

    public static void reportUser(Map<String, ?> params, ApiCallback callback) {
        request("/user/report", params, callback, null);
    }

    public static void kickUser(Map<String, ?> params, ApiCallback callback) {
        // Kick uses a /groups path even though it sits among the user actions.
        request("/groups/kick", params, callback, SettingsModel.GroupResponse.class);
    }

    public static void setPublicGroupVisibility(Map<String, ?> params, ApiCallback callback) {
        request("/user/public_group_visibility", params, callback, null);
    }

    // Settings

    public static void getAccountSettings(Map<String, ?> params, ApiCallback callback) {
        request("/settings/account", params, callback, SettingsModel.AccountSettings.class);
    }

    public static void setSearchEnabled(Map<String, ?> params, ApiCallback callback) {
        request("/settings/search", params, callback, null);
    }

    public static void setFriendsInfoEnabled(Map<String, ?> params, ApiCallback callback) {
        request("/settings/friends_info", params, callback, null);
    }

    public static void setNewsInfoEnabled(Map<String, ?> params, ApiCallback callback) {
        request("/settings/news_info", params, callback, null);
    }

    public static void getBlockingUsers(Map<String, ?> params, ApiCallback callback) {
        // The reply is passed on raw; BlockListCallback reads its "users" array.
        request("/settings/blocking_users", params, callback, null);
    }

    public static void getClientSettings(Map<String, ?> params, ApiCallback callback) {
        request("/settings/client", params, callback, null);
    }
}
