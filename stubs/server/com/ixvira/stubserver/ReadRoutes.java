package com.ixvira.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Read tab: banners, article tags (top level has parentId -1), the hot list and the lists by
 * tag, article detail (each read counts a view), comments, collects, shares, and the reading
 * interests a user picked (kept on the user as readTagIds).
 */
public class ReadRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("shuffling/list", r -> store.table("banners"));

        s.get("tag/list", r -> {
            Map<String, Object> user = r.optUser();
            List<?> chosen = user == null || user.get("readTagIds") == null
                    ? Collections.emptyList() : (List<?>) user.get("readTagIds");
            String parent = r.param("parentId") == null ? "-1" : r.param("parentId");
            List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : store.table("article_tags")) {
                if (String.valueOf(t.get("parentId")).equals(parent)) {
                    Map<String, Object> v = new LinkedHashMap<String, Object>(t);
                    v.put("choosed", chosen.contains(t.get("id")));
                    tags.add(v);
                }
            }
            return tags;
        });

        s.post("tag/update_tags/{userId}", r -> {
            Map<String, Object> user = r.user();
            if (!String.valueOf(user.get("id")).equals(r.param("userId"))) throw new ApiError("no permission");
            List<Integer> ids = new ArrayList<Integer>();
            for (String id : r.param("tagIds").split(",")) {
                if (store.find("article_tags", "id", id.trim()) == null) throw new ApiError("no exist");
                ids.add(Integer.valueOf(id.trim()));
            }
            user.put("readTagIds", ids);
            return "success";
        });

        s.get("article/hot_list", r -> {
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(store.table("articles"));
            Collections.sort(all, (a, b) -> num(b, "viewCounts") - num(a, "viewCounts"));
            return Page.of(rows(store, all), r.intParam("page", 1), 10);
        });

        s.get("article/sub_list", r -> {
            int tag = r.intParam("tagIds", 0);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : store.table("articles")) {
                for (Object t : (List<?>) a.get("tagIds")) {
                    Map<String, Object> tagRow = store.find("article_tags", "id", t);
                    if (num(tagRow, "id") == tag || num(tagRow, "parentId") == tag) {
                        found.add(a);
                        break;
                    }
                }
            }
            return Page.of(rows(store, found), r.intParam("page", 1), 10);
        });

        s.get("article/detail", r -> {
            Map<String, Object> a = article(store, r.param("articleId"));
            a.put("viewCounts", num(a, "viewCounts") + 1);
            Map<String, Object> mentor = store.find("mentors", "id", a.get("refereeId"));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"id", "title", "summary", "picUrl", "refereeId"}) d.put(key, a.get(key));
            d.put("detailPath", "http://localhost:" + s.port + ApiServer.BASE + "article/page/" + a.get("id"));
            d.put("refereeName", mentor == null ? null : mentor.get("name"));
            d.put("refereeAvatar", mentor == null ? null : mentor.get("avator"));
            d.put("refereeTitle", mentor == null ? null : mentor.get("title"));
            d.put("commentCount", commentsOf(store, a.get("id")).size());
            d.put("isMyCollected", coll(store, r.param("userId"), a.get("id")) == null ? 0 : 1);
            return d;
        });

        s.get("article/page/{id}", r -> {
            Map<String, Object> a = article(store, r.param("id"));
            return new ApiServer.Html(a.get("title"), a.get("content"));
        });

        s.post("article/share/{id}", r -> {
            Map<String, Object> a = article(store, r.param("id"));
            a.put("shareCount", num(a, "shareCount") + 1);
            return "success";
        });

        s.get("comment/list", r -> {
            List<Map<String, Object>> all = commentsOf(store, r.param("articleId"));
            Collections.reverse(all);
            return Page.of(all, r.intParam("page", 1), 10);
        });

        s.post("comment/add", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = article(store, r.param("articleId"));
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError("empty content");
            Map<String, Object> target = store.find("article_comments", "id", r.param("commentId"));
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("id", store.nextId("article_comments"));
            c.put("articleId", a.get("id"));
            c.put("userId", user.get("id"));
            c.put("nick", user.get("nick"));
            c.put("avatar", user.get("avatar"));
            c.put("atNick", target == null ? "" : target.get("nick"));
            c.put("content", content);
            c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.table("article_comments").add(c);
            return "success";
        });

        s.post("coll/add", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = article(store, r.param("articleId"));
            if (coll(store, user.get("id"), a.get("id")) == null) {
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("userId", user.get("id"));
                c.put("articleId", a.get("id"));
                store.table("colls").add(c);
            }
            return "success";
        });

        s.post("coll/cancel", r -> {
            Map<String, Object> user = r.user();
            store.table("colls").remove(coll(store, user.get("id"), r.param("articleId")));
            return "success";
        });
    }

    static int num(Map<String, Object> row, String key) {
        return row == null || row.get(key) == null ? 0 : ((Number) row.get(key)).intValue();
    }

    static Map<String, Object> article(Store store, Object id) throws ApiError {
        Map<String, Object> a = store.find("articles", "id", id);
        if (a == null) throw new ApiError("no exist");
        return a;
    }

    /** The list rows: the article with its recommending mentor's name and avatar. */
    private static List<Map<String, Object>> rows(Store store, List<Map<String, Object>> articles) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            Map<String, Object> v = new LinkedHashMap<String, Object>(a);
            v.remove("content");
            Map<String, Object> mentor = store.find("mentors", "id", a.get("refereeId"));
            if (mentor != null) {
                v.put("mentorName", mentor.get("name"));
                v.put("avatar", mentor.get("avator"));
            }
            rows.add(v);
        }
        return rows;
    }

    private static List<Map<String, Object>> commentsOf(Store store, Object articleId) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.table("article_comments")) {
            if (String.valueOf(c.get("articleId")).equals(String.valueOf(articleId))) all.add(c);
        }
        return all;
    }

    private static Map<String, Object> coll(Store store, Object userId, Object articleId) {
        for (Map<String, Object> c : store.table("colls")) {
            if (String.valueOf(c.get("userId")).equals(String.valueOf(userId))
                    && String.valueOf(c.get("articleId")).equals(String.valueOf(articleId))) return c;
        }
        return null;
    }
}
