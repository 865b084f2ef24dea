/*
 * Part of the SDK server stand-in (see SdkServer): the calls of the group list (the signed-in
 * user's private and public groups) and of the settings menu (account settings, the searchable,
 * friends-info and apps-info switches, the block list, the per-app settings). Each user's switches
 * start on and are kept here in memory.
 */
package com.melvodor.nakamap.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class GroupListEndpoints {

    private GroupListEndpoints() {
    }

    static void register(final SdkServer server) {
        // uid -> {searchable, friends info, apps info}
        final Map<String, boolean[]> settings = new HashMap<String, boolean[]>();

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
                return put(put(new JSONObject(), "private", privateGroups), "public", publicGroups);
            }
        });
        server.register("/settings/account", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                boolean[] s = of(settings, r.user());
                JSONObject json = put(new JSONObject(), "search_enabled", s[0]);
                return put(put(json, "friends_info_enabled", s[1]), "news_info_enabled", s[2]);
            }
        });
        String[] switches = {"/settings/search", "/settings/friends_info", "/settings/news_info"};
        for (int i = 0; i < switches.length; i++) {
            final int index = i;
            server.register(switches[i], new SdkServer.Endpoint() {
                @Override
                public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                    of(settings, r.user())[index] = "1".equals(r.string("on"));
                    return new JSONObject();
                }
            });
        }
        server.register("/settings/client", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                boolean[] s = of(settings, r.user());
                return put(put(new JSONObject(), "friends_info_enabled", s[1]), "news_info_enabled", s[2]);
            }
        });
        server.register("/settings/blocking_users", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                JSONArray users = new JSONArray();
                for (String uid : r.user().blocked) {
                    users.put(server.users.get(uid).toJson(false));
                }
                return put(new JSONObject(), "users", users);
            }
        });
    }

    private static boolean[] of(Map<String, boolean[]> settings, SdkServer.User user) {
        if (!settings.containsKey(user.uid)) {
            settings.put(user.uid, new boolean[] {true, true, true});
        }
        return settings.get(user.uid);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
