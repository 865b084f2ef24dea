/*
 * Stand-in for the social SDK's server (not part of this source): a small HTTP server on
 * 127.0.0.1, in memory, answering the JSON requests that ApiClient and Nakamap make. Each request
 * is a POST of a JSON object to a path; the reply is a JSON object, with status 200, or with an
 * error status and {"error": ["text", ...]}. Each area registers its paths in one place
 * (the constructor below), from its own endpoints file.
 */
package com.melvodor.nakamap.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkServer {

    /** Answers one path. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Failure, JSONException;
    }

    /** A request: its JSON parameters and the user its "token" names (null without one). */
    public static final class Request {
        public final JSONObject params;
        public final User user;

        Request(JSONObject params, User user) {
            this.params = params;
            this.user = user;
        }

        /** The signed-in user, or a 401 reply. */
        public User user() throws Failure {
            if (user == null) {
                throw new Failure(401, "invalid token");
            }
            return user;
        }

        public String string(String key) {
            return params.optString(key, null);
        }

        public List<String> strings(String key) {
            List<String> list = new ArrayList<String>();
            JSONArray array = params.optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        }
    }

    /** An error reply. */
    public static final class Failure extends Exception {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class User {
        public final String uid;
        public final String token;
        public String name;
        public String externalId;
        public String icon;
        public String cover;
        public String description;
        public final Set<String> friends = new LinkedHashSet<String>();
        public final Set<String> unlockedStamps = new LinkedHashSet<String>();
        public int unreadCount;
        /** Profile screens: users this user blocked, reports this user sent, own public groups hidden from the profile. */
        public final Set<String> blocked = new LinkedHashSet<String>();
        public final List<String> reports = new ArrayList<String>();
        public final Set<String> hiddenGroups = new LinkedHashSet<String>();
        /** Settings menu: the searchable, friends-info and apps-info switches, all on at first. */
        public final boolean[] settings = {true, true, true};
        /** A full chat-app account; the game's signup makes none, so this stays false. */
        public boolean registered;

        User(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        public JSONObject toJson(boolean withToken) {
            try {
                JSONObject json = new JSONObject().put("uid", uid).put("name", name).put("icon", icon)
                        .put("cover", cover).put("description", description).put("registered", registered);
                return withToken ? json.put("token", token) : json;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Group {
        public final String uid;
        public String externalId;
        public String name;
        public String description;
        public String icon;
        public String wallpaper;
        public String leader;
        public boolean isPublic;
        public boolean official;
        public final Set<String> members = new LinkedHashSet<String>();
        /** Seconds since the epoch, as list rows show it. */
        public long updatedAt = System.currentTimeMillis() / 1000;

        Group(String uid) {
            this.uid = uid;
        }

        /** The group as the viewer sees it, with the viewer's rights: members edit, invite and leave; the leader also deletes and kicks. */
        public JSONObject toJson(User viewer) {
            boolean member = viewer != null && members.contains(viewer.uid);
            boolean leads = viewer != null && viewer.uid.equals(leader);
            try {
                JSONObject permission = new JSONObject().put("update_icon", member).put("update_name", member)
                        .put("update_description", member).put("update_wallpaper", member)
                        .put("invite", member).put("copy_invitation_url", member && isPublic)
                        .put("part", member).put("delete", leads).put("kick", leads);
                return new JSONObject().put("uid", uid).put("gid", externalId != null ? externalId : uid)
                        .put("name", name).put("description", description).put("icon", icon)
                        .put("wallpaper", wallpaper).put("is_public", isPublic).put("total_users", members.size()).put("updated_at", updatedAt)
                        .put("join_status", member ? "joined" : "not_joined").put("type", leads ? "mine" : "joined")
                        .put("is_reportable", !member).put("is_official", official).put("permission", permission);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<String, User>();
    public final Map<String, Group> groups = new ConcurrentHashMap<String, Group>();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();
    private final HttpServer http;
    public final GroupScreenEndpoints groupScreens;

    public SdkServer(int port) throws IOException {
        // Each area's paths: add a line for yours.
        BridgeEndpoints.register(this);
        ProfileEndpoints.register(this);
        GroupListEndpoints.register(this);
        groupScreens = new GroupScreenEndpoints(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on a free loopback port; url() is the address for the "nakamap.server" setting. */
    public static SdkServer start() throws IOException {
        return start(0);
    }

    public static SdkServer start(int port) throws IOException {
        SdkServer server = new SdkServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public User addUser(String name) {
        User user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        user.name = name;
        users.put(user.uid, user);
        return user;
    }

    public User userByExternalId(String externalId) throws Failure {
        for (User user : users.values()) {
            if (externalId.equals(user.externalId)) {
                return user;
            }
        }
        throw new Failure(404, "user not found: " + externalId);
    }

    public Group addGroup(String name, User leader) {
        Group group = new Group(UUID.randomUUID().toString());
        group.name = name;
        group.leader = leader.uid;
        group.members.add(leader.uid);
        groups.put(group.uid, group);
        return group;
    }

    /** The group by its uid or its external id, or a 404 reply. */
    public Group group(String id) throws Failure {
        for (Group group : groups.values()) {
            if (group.uid.equals(id) || id.equals(group.externalId)) {
                return group;
            }
        }
        throw new Failure(404, "group not found: " + id);
    }

    /** The group, or a 403 reply when the user is not one of its members. */
    public Group memberGroup(String id, User user) throws Failure {
        Group group = group(id);
        if (!group.members.contains(user.uid)) {
            throw new Failure(403, "not a member of the group");
        }
        return group;
    }

    /** The group, or a 403 reply when the user does not lead it. */
    public Group ledGroup(String id, User user) throws Failure {
        Group group = group(id);
        if (!user.uid.equals(group.leader)) {
            throw new Failure(403, "only the leader may do this");
        }
        return group;
    }

    /** The users of the uids, without tokens. */
    public JSONArray usersJson(Collection<String> uids) {
        JSONArray array = new JSONArray();
        for (String uid : uids) {
            array.put(users.get(uid).toJson(false));
        }
        return array;
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            String body = buf.toString("UTF-8");
            JSONObject params = new JSONObject(body.length() == 0 ? "{}" : body);
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                throw new Failure(404, "no such path: " + exchange.getRequestURI().getPath());
            }
            User user = null;
            String token = params.optString("token", null);
            for (User u : users.values()) {
                if (u.token.equals(token)) {
                    user = u;
                }
            }
            synchronized (this) {
                reply = endpoint.handle(new Request(params, user));
            }
        } catch (Failure e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (JSONException e) {
            status = 400;
            reply = error(e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JSONObject error(String message) {
        return json("error", new JSONArray().put(message));
    }

    static JSONObject json(String key, Object value) {
        return put(new JSONObject(), key, value);
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone on the manifest's port (8090) or the one given, and prints its address. */
    public static void main(String[] args) throws Exception {
        SdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("SDK server stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
