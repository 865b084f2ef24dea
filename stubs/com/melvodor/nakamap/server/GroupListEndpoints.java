/*
 * Part of the SDK server stand-in (see SdkServer): the calls of the group list (the signed-in
 * user's private and public groups) and of the settings menu (account settings, the searchable,
 * friends-info and apps-info switches, the block list, the per-app settings).
 */
package com.melvodor.nakamap.server;

import static com.melvodor.nakamap.server.SdkServer.json;
import static com.melvodor.nakamap.server.SdkServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupListEndpoints {

    private GroupListEndpoints() {
    }

    static void register(final SdkServer server) {
        server.register("/groups", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                JSONArray privateGroups = new JSONArray();
                JSONArray publicGroups = new JSONArray();
                for (SdkServer.Group group : server.groups.values()) {
                    if (group.members.contains(me.uid)) {
                        (group.isPublic ? publicGroups : privateGroups).put(group.toJson(me));
                    }
                }
                return put(json("private", privateGroups), "public", publicGroups);
            }
        });
        server.register("/settings/account", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                boolean[] s = r.user().settings;
                return put(put(json("search_enabled", s[0]), "friends_info_enabled", s[1]), "news_info_enabled", s[2]);
            }
        });
        String[] switches = {"/settings/search", "/settings/friends_info", "/settings/news_info"};
        for (int i = 0; i < switches.length; i++) {
            final int index = i;
            server.register(switches[i], new SdkServer.Endpoint() {
                @Override
                public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                    r.user().settings[index] = "1".equals(r.string("on"));
                    return new JSONObject();
                }
            });
        }
        server.register("/settings/client", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                boolean[] s = r.user().settings;
                return put(json("friends_info_enabled", s[1]), "news_info_enabled", s[2]);
            }
        });
        server.register("/settings/blocking_users", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                return json("users", server.usersJson(r.user().blocked));
            }
        });
    }
}
