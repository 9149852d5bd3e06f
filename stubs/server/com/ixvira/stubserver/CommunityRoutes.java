package com.ixvira.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The community: sections (groups of modules), the first-run guides, module banners and posts,
 * comments, likes, polls, reports, share counts and publishing. A post's type is 0 picture or
 * colour cover, 1 placeholder, 2 text or poll; a poll's options are joined by "##$,,$##", its
 * counts by ",". Likes (niceUsers) and votes (voters: user id -> option) are kept in the post.
 */
public class CommunityRoutes {
    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("community/modules", r -> {
            List<Object> groups = new ArrayList<Object>();
            for (Map<String, Object> g : store.table("community_groups")) {
                Map<String, Object> v = new LinkedHashMap<String, Object>(g);
                List<Object> modules = new ArrayList<Object>();
                for (Map<String, Object> m : store.table("community_modules")) {
                    if (g.get("id").equals(m.get("groupId"))) modules.add(m);
                }
                v.put("modules", modules);
                groups.add(v);
            }
            return groups;
        });

        s.get("community/guides", r -> {
            List<Object> guides = new ArrayList<Object>();
            for (Map<String, Object> g : store.table("community_guides")) {
                Map<String, Object> v = new LinkedHashMap<String, Object>(g);
                v.put("moduleName", store.find("community_modules", "id", g.get("moduleId")).get("name"));
                guides.add(v);
            }
            return guides;
        });

        // the page an activity card or a banner opens
        s.get("community/activity/{id}", r -> {
            Map<String, Object> a = store.find("community_activities", "id", r.param("id"));
            if (a == null) throw new ApiError("no exist");
            return new ApiServer.Html(a.get("title"), a.get("desc"));
        });

        s.get("community/module/{id}/banner", r -> {
            List<Object> banners = new ArrayList<Object>();
            for (Map<String, Object> b : store.table("community_banners")) {
                if (r.param("id").equals(String.valueOf(b.get("moduleId")))) banners.add(b);
            }
            return Page.of(banners, 1, 10);
        });

        // the module's activity cards first, then its posts, newest first
        s.get("community/module/{id}/posts", r -> {
            Map<String, Object> user = r.optUser();
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> a : store.table("community_activities")) {
                if (r.param("id").equals(String.valueOf(a.get("moduleId")))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("type", 1);
                    item.put("activity", a);
                    items.add(item);
                }
            }
            List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : store.table("community_posts")) {
                if (r.param("id").equals(String.valueOf(p.get("moduleId")))) posts.add(p);
            }
            Collections.reverse(posts);
            for (Map<String, Object> p : posts) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("type", 0);
                item.put("post", postView(s, p, user));
                items.add(item);
            }
            return Page.of(items, r.intParam("page", 1), 10);
        });

        s.get("community/post/{id}", r -> postView(s, post(store, r), r.optUser()));

        s.get("community/post/{id}/comments", r -> {
            Map<String, Object> user = r.optUser();
            List<Object> comments = new ArrayList<Object>();
            for (Map<String, Object> c : store.table("community_comments")) {
                if (r.param("id").equals(String.valueOf(c.get("postId")))) comments.add(commentView(store, c, user));
            }
            return Page.of(comments, r.intParam("page", 1), 10);
        });

        s.post("community/post/{id}/comment", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> p = post(store, r);
            if (r.param("comment") == null && r.param("audioUrl") == null) throw new ApiError("blank comment");
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("id", store.nextId("community_comments"));
            c.put("postId", p.get("id"));
            c.put("userId", user.get("id"));
            c.put("comment", r.param("comment"));
            c.put("replyId", r.intParam("replyId", 0));
            c.put("audioUrl", r.param("audioUrl"));
            c.put("audioLen", r.intParam("audioLen", 0));
            c.put("createTime", now());
            store.table("community_comments").add(c);
            return commentView(store, c, user);
        });

        // likes the post, or takes the like back
        s.post("community/post/{id}/nice", r -> {
            Object userId = r.user().get("id");
            List<Object> nices = list(post(store, r), "niceUsers");
            if (!nices.remove(userId)) nices.add(userId);
            return "success";
        });

        s.post("community/post/{id}/vote", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> p = post(store, r);
            String[] options = String.valueOf(p.get("options")).split("##\\$,,\\$##");
            int option = r.intParam("option", -1);
            if (option < 0 || option >= options.length) throw new ApiError("no option");
            Map<String, Object> voters = map(p, "voters");
            if (voters.containsKey(String.valueOf(user.get("id")))) throw new ApiError("voted");
            voters.put(String.valueOf(user.get("id")), option);
            String[] counts = (p.get("vote") + ",,,").split(",");
            StringBuilder vote = new StringBuilder();
            for (int i = 0; i < options.length; i++) {
                int n = counts[i].isEmpty() ? 0 : Integer.parseInt(counts[i]);
                vote.append(i > 0 ? "," : "").append(i == option ? n + 1 : n);
            }
            p.put("vote", vote.toString());
            return "success";
        });

        s.post("community/post/{id}/delete", r -> {
            Map<String, Object> p = post(store, r);
            own(r, p);
            store.table("community_posts").remove(p);
            store.table("community_comments").removeIf(c -> r.param("id").equals(String.valueOf(c.get("postId"))));
            return "success";
        });

        s.post("community/comment/{id}/delete", r -> {
            Map<String, Object> c = store.find("community_comments", "id", r.param("id"));
            if (c == null) throw new ApiError("no exist");
            own(r, c);
            store.table("community_comments").remove(c);
            return "success";
        });

        s.post("community/doubt", r -> {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("id", store.nextId("community_doubts"));
            d.put("userId", r.user().get("id"));
            d.put("targetId", r.intParam("targetId", 0));
            d.put("isComment", r.intParam("isComment", 0));
            d.put("reason", r.intParam("reason", 0));
            d.put("desc", r.param("desc"));
            store.table("community_doubts").add(d);
            return "success";
        });

        s.post("community/post/{id}/share", r -> {
            Map<String, Object> p = post(store, r);
            p.put("shareCount", ((Number) p.get("shareCount")).intValue() + 1);
            return "success";
        });

        s.get("community/cover", r -> {
            List<Map<String, Object>> covers = store.table("community_covers");
            return covers.get(new Random().nextInt(covers.size()));
        });

        s.post("community/post", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> m = store.find("community_modules", "id", r.param("moduleId"));
            if (m == null) throw new ApiError("no exist");
            if (r.param("content") == null || r.param("content").trim().isEmpty()) throw new ApiError("blank content");
            String options = r.param("options") == null ? "" : r.param("options");
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("id", store.nextId("community_posts"));
            p.put("moduleId", m.get("id"));
            p.put("userId", user.get("id"));
            p.put("type", r.intParam("type", 2));
            p.put("content", r.param("content"));
            p.put("picUrl", r.param("picUrl"));
            p.put("options", options);
            p.put("vote", options.isEmpty() ? "" : String.join(",", Collections.nCopies(options.split("##\\$,,\\$##").length, "0")));
            p.put("anonymous", "true".equals(r.param("anonymous")));
            p.put("location", r.param("location"));
            p.put("lon", r.param("lon") == null ? 0 : Double.parseDouble(r.param("lon")));
            p.put("lat", r.param("lat") == null ? 0 : Double.parseDouble(r.param("lat")));
            p.put("shareCount", 0);
            p.put("createTime", now());
            store.table("community_posts").add(p);
            Map<String, Object> v = postView(s, p, user);
            v.put("needShare", Boolean.TRUE.equals(m.get("needShare")));
            return v;
        });

        s.get("community/mine/posts", r -> {
            Map<String, Object> user = r.user();
            List<Object> posts = new ArrayList<Object>();
            for (Map<String, Object> p : store.table("community_posts")) {
                if (user.get("id").equals(p.get("userId"))) posts.add(0, postView(s, p, user));
            }
            return Page.of(posts, r.intParam("page", 1), 10);
        });

        // the posts the user likes
        s.get("community/mine/proves", r -> {
            Map<String, Object> user = r.user();
            List<Object> proves = new ArrayList<Object>();
            for (Map<String, Object> p : store.table("community_posts")) {
                if (list(p, "niceUsers").contains(user.get("id"))) {
                    Map<String, Object> post = postView(s, p, user);
                    Map<String, Object> v = new LinkedHashMap<String, Object>();
                    v.put("postId", p.get("id"));
                    v.put("postNick", post.get("nick"));
                    v.put("moduleName", post.get("moduleName"));
                    v.put("createTime", p.get("createTime"));
                    proves.add(0, v);
                }
            }
            return Page.of(proves, r.intParam("page", 1), 10);
        });
    }

    static Map<String, Object> postView(ApiServer s, Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(p);
        v.remove("niceUsers");
        v.remove("voters");
        Object userId = user == null ? null : user.get("id");
        Map<String, Object> author = s.store.find("users", "id", p.get("userId"));
        boolean anonymous = Boolean.TRUE.equals(p.get("anonymous"));
        v.put("nick", anonymous ? "匿名用户" : author.get("nick"));
        v.put("avatar", anonymous ? "" : author.get("avatar"));
        v.put("moduleName", s.store.find("community_modules", "id", p.get("moduleId")).get("name"));
        v.put("nice", list(p, "niceUsers").contains(userId));
        v.put("niceCount", list(p, "niceUsers").size());
        int comments = 0;
        for (Map<String, Object> c : s.store.table("community_comments")) {
            if (p.get("id").equals(c.get("postId"))) comments++;
        }
        v.put("commentCount", comments);
        Object voted = map(p, "voters").get(String.valueOf(userId));
        v.put("hasVote", voted != null);
        v.put("voteIndex", voted == null ? null : String.valueOf(voted));
        v.put("canDelete", userId != null && userId.equals(p.get("userId")));
        v.put("shareLink", "http://localhost:" + s.port + ApiServer.BASE + "community/post/" + p.get("id"));
        return v;
    }

    static Map<String, Object> commentView(Store store, Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(c);
        Map<String, Object> author = store.find("users", "id", c.get("userId"));
        v.put("nick", author.get("nick"));
        v.put("avatar", author.get("avatar"));
        Map<String, Object> reply = store.find("community_comments", "id", c.get("replyId"));
        if (reply != null) {
            v.put("atNick", store.find("users", "id", reply.get("userId")).get("nick"));
        }
        v.put("canDelete", user != null && user.get("id").equals(c.get("userId")));
        return v;
    }

    private static Map<String, Object> post(Store store, Req r) throws ApiError {
        Map<String, Object> p = store.find("community_posts", "id", r.param("id"));
        if (p == null) throw new ApiError("no exist");
        return p;
    }

    private static void own(Req r, Map<String, Object> row) throws ApiError {
        if (!r.user().get("id").equals(row.get("userId"))) throw new ApiError("no permission");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> row, String key) {
        if (!(row.get(key) instanceof List)) row.put(key, new ArrayList<Object>());
        return (List<Object>) row.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> row, String key) {
        if (!(row.get(key) instanceof Map)) row.put(key, new LinkedHashMap<String, Object>());
        return (Map<String, Object>) row.get(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
