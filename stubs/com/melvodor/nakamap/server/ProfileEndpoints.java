/*
 * Part of the SDK server stand-in (see SdkServer): the calls of the profile screens (a user's
 * profile and public groups, profile edits and pictures, chat, add to group, block, kick, report,
 * and which public groups the profile shows). Pages hold PAGE groups; a page's next_cursor is the
 * offset of the next page, "0" after the last.
 */
package com.melvodor.nakamap.server;

import static com.melvodor.nakamap.server.SdkServer.json;
import static com.melvodor.nakamap.server.SdkServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ProfileEndpoints {

    static final int PAGE = 10;

    private ProfileEndpoints() {
    }

    static void register(final SdkServer server) {
        SdkServer.Endpoint profile = new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.User user = user(server, r.string("uid"));
                JSONArray groups = new JSONArray();
                List<SdkServer.Group> shown = shownGroups(server, user);
                for (SdkServer.Group group : shown.subList(0, Math.min(3, shown.size()))) {
                    groups.put(group.toJson(me));
                }
                return put(json("user", user.toJson(false)), "groups", groups);
            }
        };
        server.register("/user/profile", profile);
        server.register("/user/images", profile);
        server.register("/user/detail", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user();
                return json("user", user(server, r.string("user")).toJson(false));
            }
        });
        server.register("/user/find", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user();
                return json("user", user(server, r.string("uid")).toJson(false));
            }
        });
        server.register("/user/update", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                if (r.params.has("name")) {
                    me.name = r.string("name");
                }
                if (r.params.has("description")) {
                    me.description = r.string("description");
                }
                return json("user", me.toJson(false));
            }
        });
        server.register("/user/cover", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                me.cover = picture(r.string("cover"));
                return json("name", me.cover);
            }
        });
        server.register("/user/icon", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                me.icon = picture(r.string("icon"));
                return json("name", me.icon);
            }
        });
        server.register("/user/start_chat", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.User user = user(server, r.string("uid"));
                for (SdkServer.Group group : server.groups.values()) {
                    if (!group.isPublic && group.members.size() == 2 && group.members.contains(me.uid) && group.members.contains(user.uid)) {
                        return json("group", group.toJson(me));
                    }
                }
                SdkServer.Group group = server.addGroup(user.name, me);
                group.members.add(user.uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/add_member", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("group"), me);
                group.members.add(user(server, r.string("uid")).uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/kick", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.ledGroup(r.string("uid"), me);
                group.members.remove(r.string("user"));
                return json("group", group.toJson(me));
            }
        });
        server.register("/user/block", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user().blocked.add(user(server, r.string("uid")).uid);
                return new JSONObject();
            }
        });
        server.register("/user/report", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user().reports.add(user(server, r.string("uid")).uid + ": " + r.string("reason"));
                return new JSONObject();
            }
        });
        server.register("/user/public_groups", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                List<SdkServer.Group> shown = shownGroups(server, user(server, r.string("uid")));
                int from = offset(r.string("cursor"));
                JSONArray groups = new JSONArray();
                for (SdkServer.Group group : shown.subList(Math.min(from, shown.size()), Math.min(from + PAGE, shown.size()))) {
                    groups.put(group.toJson(me));
                }
                return put(json("groups", groups), "next_cursor", next(from, shown.size()));
            }
        });
        server.register("/user/public_group_settings", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                List<SdkServer.Group> own = publicGroups(server, me);
                int from = offset(r.string("cursor"));
                JSONArray groups = new JSONArray();
                for (SdkServer.Group group : own.subList(Math.min(from, own.size()), Math.min(from + PAGE, own.size()))) {
                    groups.put(put(json("group", group.toJson(me)), "visibility", me.hiddenGroups.contains(group.uid) ? "1" : "2"));
                }
                return put(json("groups", groups), "next_cursor", next(from, own.size()));
            }
        });
        server.register("/user/public_group_visibility", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String uid = server.group(r.string("uid")).uid;
                if ("2".equals(r.string("visibility"))) {
                    me.hiddenGroups.remove(uid);
                } else {
                    me.hiddenGroups.add(uid);
                }
                return new JSONObject();
            }
        });
    }

    static SdkServer.User user(SdkServer server, String uid) throws SdkServer.Failure {
        SdkServer.User user = uid == null ? null : server.users.get(uid);
        if (user == null) {
            throw new SdkServer.Failure(404, "user not found: " + uid);
        }
        return user;
    }

    /** The public groups the user is a member of, by name. */
    static List<SdkServer.Group> publicGroups(SdkServer server, SdkServer.User user) {
        List<SdkServer.Group> list = new ArrayList<SdkServer.Group>();
        for (SdkServer.Group group : server.groups.values()) {
            if (group.isPublic && group.members.contains(user.uid)) {
                list.add(group);
            }
        }
        Collections.sort(list, new Comparator<SdkServer.Group>() {
            @Override
            public int compare(SdkServer.Group a, SdkServer.Group b) {
                return a.name.compareTo(b.name);
            }
        });
        return list;
    }

    /** Those of them the user shows on the profile. */
    static List<SdkServer.Group> shownGroups(SdkServer server, SdkServer.User user) {
        List<SdkServer.Group> list = publicGroups(server, user);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (user.hiddenGroups.contains(list.get(i).uid)) {
                list.remove(i);
            }
        }
        return list;
    }

    /** An uploaded picture is a file on this machine: its URL is the file's. */
    static String picture(String path) throws SdkServer.Failure {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            throw new SdkServer.Failure(400, "no picture at " + path);
        }
        return file.toURI().toString();
    }

    static int offset(String cursor) {
        return cursor == null || cursor.length() == 0 ? 0 : Integer.parseInt(cursor);
    }

    static String next(int from, int size) {
        return from + PAGE < size ? String.valueOf(from + PAGE) : "0";
    }
}
