/*
 * Part of the SDK server stand-in (see SdkServer): the calls of the group info screen and of the
 * public group directory (categories with sub-categories and groups, paged by cursor; search;
 * join; create). The directory and the reports the server received are kept here in memory.
 */
package com.melvodor.nakamap.server;

import static com.melvodor.nakamap.server.SdkServer.json;
import static com.melvodor.nakamap.server.SdkServer.put;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GroupScreenEndpoints {

    /** Groups of a category page sent at once; the rest follow by cursor. */
    public static final int PAGE_SIZE = 10;

    /** A category of the public group directory: sub-categories and public groups (by uid). */
    public static final class Category {
        public final String id;
        public final String name;
        public final String type;
        public final List<Category> children = new ArrayList<Category>();
        public final List<String> groups = new ArrayList<String>();

        Category(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    public final Category root = new Category("root", "Public groups", "root");
    public final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    /** Uids of the reported groups, in order. */
    public final List<String> reported = new ArrayList<String>();
    private final SdkServer server;

    GroupScreenEndpoints(SdkServer server) {
        this.server = server;
        categories.put(root.id, root);
        registerGroupInfo();
        registerDirectory();
    }

    public Category addCategory(String parentId, String id, String name) {
        Category category = new Category(id, name, "category");
        categories.get(parentId).children.add(category);
        categories.put(id, category);
        return category;
    }

    /** A public group led by leader, listed in the category. */
    public SdkServer.Group addPublicGroup(String categoryId, String name, SdkServer.User leader) {
        SdkServer.Group group = server.addGroup(name, leader);
        group.isPublic = true;
        categories.get(categoryId).groups.add(group.uid);
        return group;
    }

    private void registerGroupInfo() {
        server.register("/groups/info", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                return json("group", server.group(r.string("uid")).toJson(me));
            }
        });
        server.register("/groups/update", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("uid"), me);
                if (r.params.has("name")) {
                    if (r.string("name").trim().length() == 0) {
                        throw new SdkServer.Failure(400, "name required");
                    }
                    group.name = r.string("name");
                }
                if (r.params.has("description")) {
                    group.description = r.string("description");
                }
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/icon", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("uid"), me);
                group.icon = "file://" + r.string("icon");
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/wallpaper", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.memberGroup(r.string("uid"), me);
                group.wallpaper = "file://" + r.string("wallpaper");
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/members", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user();
                SdkServer.Group group = server.group(r.string("uid"));
                return put(json("owner", server.users.get(group.leader).toJson(false)), "users", server.usersJson(group.members));
            }
        });
        server.register("/groups/invitation_url", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.Group group = server.memberGroup(r.string("uid"), r.user());
                return json("url", "nakamap://invited/" + group.uid);
            }
        });
        server.register("/groups/join_invited", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.group(r.string("uid"));
                group.members.add(me.uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/groups/part", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                server.memberGroup(r.string("uid"), me).members.remove(me.uid);
                return new JSONObject();
            }
        });
        server.register("/groups/delete", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.Group group = server.ledGroup(r.string("uid"), r.user());
                server.groups.remove(group.uid);
                for (Category category : categories.values()) {
                    category.groups.remove(group.uid);
                }
                return new JSONObject();
            }
        });
        server.register("/groups/accuse", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                r.user();
                reported.add(server.group(r.string("uid")).uid);
                return new JSONObject();
            }
        });
    }

    private void registerDirectory() {
        server.register("/public/categories", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String id = r.string("category");
                Category category = categories.get(id == null ? root.id : id);
                if (category == null) {
                    throw new SdkServer.Failure(404, "category not found: " + id);
                }
                String cursor = r.string("cursor");
                return json("category", page(category, cursor == null ? 0 : Integer.parseInt(cursor), cursor == null, me));
            }
        });
        server.register("/public/join", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                SdkServer.Group group = server.group(r.string("uid"));
                if (!group.isPublic) {
                    throw new SdkServer.Failure(403, "not a public group");
                }
                group.members.add(me.uid);
                return json("group", group.toJson(me));
            }
        });
        server.register("/public/search", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String q = r.string("q").toLowerCase(Locale.ROOT);
                String id = r.string("category");
                List<String> uids = new ArrayList<String>();
                collect(categories.get(id == null ? root.id : id), uids);
                JSONArray found = new JSONArray();
                for (String uid : uids) {
                    SdkServer.Group group = server.groups.get(uid);
                    if (q.length() > 0 && group.name.toLowerCase(Locale.ROOT).contains(q)) {
                        found.put(group.toJson(me));
                    }
                }
                return json("groups", found);
            }
        });
        server.register("/public/create", new SdkServer.Endpoint() {
            @Override
            public JSONObject handle(SdkServer.Request r) throws SdkServer.Failure {
                SdkServer.User me = r.user();
                String name = r.string("name");
                if (name == null || name.trim().length() == 0) {
                    throw new SdkServer.Failure(400, "name required");
                }
                Category category = categories.get(r.string("category"));
                if (category == null || category == root) {
                    throw new SdkServer.Failure(400, "category required");
                }
                SdkServer.Group group = addPublicGroup(category.id, name, me);
                group.description = r.string("description");
                return json("group", group.toJson(me));
            }
        });
    }

    /**
     * A category with the page of its groups from index start; the first page also lists its
     * sub-categories, each with its own sub-categories (without groups).
     */
    private JSONObject page(Category category, int start, boolean withChildren, SdkServer.User me) {
        try {
            JSONObject json = new JSONObject().put("id", category.id).put("name", category.name).put("type", category.type);
            JSONArray items = new JSONArray();
            if (withChildren) {
                for (Category child : category.children) {
                    items.put(new JSONObject().put("type", "category").put("category", tree(child)));
                }
            }
            int end = Math.min(start + PAGE_SIZE, category.groups.size());
            for (int i = start; i < end; i++) {
                items.put(new JSONObject().put("type", "group").put("group", server.groups.get(category.groups.get(i)).toJson(me)));
            }
            if (end < category.groups.size()) {
                json.put("next_cursor", String.valueOf(end));
            }
            return json.put("items", items);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject tree(Category category) throws JSONException {
        JSONArray items = new JSONArray();
        for (Category child : category.children) {
            items.put(new JSONObject().put("type", "category").put("category", tree(child)));
        }
        return new JSONObject().put("id", category.id).put("name", category.name).put("type", category.type).put("items", items);
    }

    private void collect(Category category, List<String> uids) {
        uids.addAll(category.groups);
        for (Category child : category.children) {
            collect(child, uids);
        }
    }
}
