/*
 * Part of the SDK server stand-in (see SdkServer): the calls Nakamap makes for the Unity bridge.
 * Groups and users are named by the game's external ids; groups made by name get a fresh uid.
 */
package com.melvodor.nakamap.server;

import static com.melvodor.nakamap.server.SdkServer.json;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BridgeEndpoints {

    private BridgeEndpoints() {
    }

    static void register(final SdkServer server) {
        server.register("/signup", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                String externalId = r.string("external_id");
                if (externalId != null && hasExternalId(server, externalId)) {
                    throw new SdkServer.Failure(409, "external id already used");
                }
                SdkServer.User user = server.addUser(r.string("base_name"));
                user.externalId = externalId;
                return json("user", user.toJson(true));
            }
        });
        server.register("/user/external_id", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String externalId = r.string("external_id");
                if (hasExternalId(server, externalId) && !externalId.equals(me.externalId)) {
                    throw new SdkServer.Failure(409, "external id already used");
                }
                me.externalId = externalId;
                return new JSONObject();
            }
        });
        server.register("/external/group/create", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String groupId = r.string("group_id");
                for (SdkServer.Group g : server.groups.values()) {
                    if (groupId.equals(g.externalId)) {
                        throw new SdkServer.Failure(409, "group already exists: " + groupId);
                    }
                }
                SdkServer.Group group = server.addGroup(r.string("name"), me);
                group.externalId = groupId;
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/detail", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                return json("group", server.group(r.string("group_id")).toJson(r.user()));
            }
        });
        server.register("/external/group/update", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("group_id"), me);
                group.name = r.string("name");
                group.icon = r.string("icon");
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/delete", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.Group group = server.ledGroup(r.string("group_id"), r.user());
                server.groups.remove(group.uid);
                return new JSONObject();
            }
        });
        server.register("/external/group/make", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                List<String> uids = uids(server, r.strings("user_ids"));
                SdkServer.Group group = server.addGroup(r.string("name"), me);
                group.members.addAll(uids);
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/join", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.group(r.string("group_id"));
                group.members.add(server.userByExternalId(r.string("user_id")).uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/part", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("group_id"), me);
                group.members.remove(me.uid);
                if (group.members.isEmpty()) {
                    server.groups.remove(group.uid);
                } else if (me.uid.equals(group.leader)) {
                    group.leader = group.members.iterator().next();
                }
                return new JSONObject();
            }
        });
        server.register("/external/group/add_users", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("group_id"), me);
                group.members.addAll(uids(server, r.strings("user_ids")));
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/kick", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.ledGroup(r.string("group_id"), me);
                SdkServer.User user = memberOf(group, server.userByExternalId(r.string("user_id")));
                group.members.remove(user.uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/group/change_leader", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.ledGroup(r.string("group_id"), me);
                group.leader = memberOf(group, server.userByExternalId(r.string("user_id"))).uid;
                return json("group", group.toJson(me));
            }
        });
        server.register("/external/friends/add", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                me.friends.addAll(uids(server, r.strings("user_ids")));
                return json("friends", server.usersJson(me.friends));
            }
        });
        server.register("/external/friends/remove", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                if (!me.friends.remove(server.userByExternalId(r.string("user_id")).uid)) {
                    throw new SdkServer.Failure(404, "not a friend");
                }
                return json("friends", server.usersJson(me.friends));
            }
        });
        server.register("/stamp/unlocked", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                return json("unlocked", r.user().unlockedStamps.contains(r.string("stamp_id")) ? "1" : "0");
            }
        });
        server.register("/stamp/unlock", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user().unlockedStamps.add(r.string("stamp_id"));
                return new JSONObject();
            }
        });
        server.register("/unread_count", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                return json("count", r.user().unreadCount);
            }
        });
    }

    private static boolean hasExternalId(SdkServer server, String externalId) {
        for (SdkServer.User user : server.users.values()) {
            if (externalId.equals(user.externalId)) {
                return true;
            }
        }
        return false;
    }

    /** The user, or a 403 reply when the user is not one of the group's members. */
    private static SdkServer.User memberOf(SdkServer.Group group, SdkServer.User user) throws SdkServer.Failure {
        if (!group.members.contains(user.uid)) {
            throw new SdkServer.Failure(403, "not a member");
        }
        return user;
    }

    /** The uids of the users the external ids name; a 404 reply before any change when one is unknown. */
    private static List<String> uids(SdkServer server, List<String> externalIds) throws SdkServer.Failure {
        List<String> uids = new ArrayList<String>();
        for (String id : externalIds) {
            uids.add(server.userByExternalId(id).uid);
        }
        return uids;
    }
}
