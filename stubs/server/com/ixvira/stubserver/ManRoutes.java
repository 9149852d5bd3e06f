package com.ixvira.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mentor's own management: the application to become a mentor (three steps, then the audit:
 * auditStatus 0 none, 1 in audit, 2 approved) with its audit log, the dashboard, "About me",
 * fans, knowledge shares (articles the mentor recommended) and the mentor's topics (hide/show,
 * edit, order). A mentor's id is the user's id.
 */
public class ManRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("apply/stat", r -> application(store, r.user(), false));

        s.post("apply/profile", r -> {
            Map<String, Object> profile = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"name", "phone", "email", "orgName", "title", "workExp", "city", "province"}) {
                if (r.param(key) == null || r.param(key).isEmpty()) throw new ApiError("missing " + key);
                profile.put(key, r.param(key));
            }
            profile.put("introducer", r.param("introducer"));
            Map<String, Object> a = application(store, r.user(), true);
            a.put("signUpProfile", profile);
            a.put("name", profile.get("name"));
            a.put("signupStep", 1);
            return a;
        });

        s.post("apply/intro", r -> {
            String intro = r.param("intro");
            if (intro == null || intro.length() < 20) throw new ApiError("missing intro");
            Map<String, Object> a = application(store, r.user(), true);
            a.put("intro", intro);
            a.put("signupStep", 2);
            return a;
        });

        s.post("apply/topic", r -> {
            Map<String, Object> topic = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"title", "dscpt", "tips"}) topic.put(key, r.param(key));
            topic.put("callDuration", r.intParam("callDuration", 0));
            topic.put("price", r.intParam("price", 0));
            if (r.param("title") == null || r.param("dscpt") == null) throw new ApiError("missing topic");
            Map<String, Object> user = r.user();
            Map<String, Object> a = application(store, user, true);
            a.put("topicModel", topic);
            a.put("signupStep", 3);
            a.put("auditStatus", 1);
            Map<String, Object> log = new LinkedHashMap<String, Object>();
            log.put("id", store.nextId("apply_logs"));
            log.put("userId", user.get("id"));
            log.put("text", "申请已提交，等待审核");
            log.put("dateTime", System.currentTimeMillis());
            store.table("apply_logs").add(log);
            return a;
        });

        s.get("apply/logs", r -> {
            Object userId = r.user().get("id");
            List<Object> logs = new ArrayList<Object>();
            for (Map<String, Object> log : store.table("apply_logs")) {
                if (log.get("userId").equals(userId)) logs.add(0, log);
            }
            return logs;
        });

        s.get("mentor/display", r -> {
            Map<String, Object> m = ownMentor(store, r);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"name", "title", "avator"}) d.put(key, m.get(key));
            d.put("floNum", m.get("follower"));
            d.put("pv", m.containsKey("pv") ? m.get("pv") : 0);
            d.put("articleNum", articlesOf(store, m).size());
            int open = 0;
            for (Map<String, Object> a : store.table("appointments")) {
                if (a.get("mentorId").equals(m.get("id")) && ((Number) a.get("state")).intValue() == 12) {
                    open++;
                    d.put("apmtId", a.get("id"));
                    d.put("apmtTime", a.get("apmtTime"));
                }
            }
            d.put("openningApmtNum", open);
            d.put("hasApmt", open > 0);
            return d;
        });

        s.get("mentor/main", r -> ownMentor(store, r));

        s.post("mentor/main/save", r -> {
            Map<String, Object> m = ownMentor(store, r);
            for (String key : new String[]{"title", "dscpt", "intro"}) {
                if (r.param(key) == null || r.param(key).isEmpty()) throw new ApiError("missing " + key);
                m.put(key, r.param(key));
            }
            if (r.param("mainPic") != null) m.put("mainPic", r.param("mainPic"));
            return m;
        });

        s.get("follow/mine", r -> {
            Object mentorId = ownMentor(store, r).get("id");
            List<Object> fans = new ArrayList<Object>();
            for (Map<String, Object> f : store.table("follows")) {
                Map<String, Object> u = store.find("users", "id", f.get("userId"));
                if (f.get("mentorId").equals(mentorId) && u != null) {
                    Map<String, Object> fan = new LinkedHashMap<String, Object>();
                    fan.put("id", u.get("id"));
                    fan.put("nick", u.get("nick"));
                    fan.put("avator", u.get("avatar"));
                    fans.add(fan);
                }
            }
            return fans;
        });

        s.get("article/mine", r -> Page.of(articlesOf(store, ownMentor(store, r)), r.intParam("page", 1), 10));

        s.get("topic/mine", r -> {
            List<Object> topics = new ArrayList<Object>();
            for (Map<String, Object> t : ownTopics(store, r)) {
                if (((Number) t.get("hidden")).intValue() == r.intParam("hidden", 0)) topics.add(t);
            }
            return topics;
        });

        s.post("topic/toggle/{id}", r -> {
            Map<String, Object> t = ownTopic(store, r, r.param("id"));
            t.put("hidden", ((Number) t.get("hidden")).intValue() == 0 ? 1 : 0);
            return "success";
        });

        s.post("topic/save", r -> {
            Map<String, Object> t;
            if (r.intParam("id", 0) == 0) {
                t = new LinkedHashMap<String, Object>();
                t.put("id", store.nextId("topics"));
                t.put("mentorId", ownMentor(store, r).get("id"));
                t.put("hidden", 0);
                t.put("apmtNum", 0);
                store.table("topics").add(t);
            } else {
                t = ownTopic(store, r, r.param("id"));
            }
            for (String key : new String[]{"title", "dscpt", "tips"}) t.put(key, r.param(key));
            t.put("callDuration", r.intParam("callDuration", 0));
            t.put("price", r.intParam("price", 0));
            return t;
        });

        s.post("topic/sort", r -> {
            List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>();
            for (String id : r.param("ids").split(",")) sorted.add(ownTopic(store, r, id));
            store.table("topics").removeAll(sorted);
            store.table("topics").addAll(sorted);
            return "success";
        });
    }

    /** The user's application; a new one is kept only when the user starts applying. */
    private static Map<String, Object> application(Store store, Map<String, Object> user, boolean create) {
        Map<String, Object> a = store.find("applications", "userId", user.get("id"));
        if (a == null) {
            a = new LinkedHashMap<String, Object>();
            a.put("id", store.nextId("applications"));
            a.put("userId", user.get("id"));
            a.put("auditStatus", 0);
            a.put("signupStep", 0);
            if (create) store.table("applications").add(a);
        }
        return a;
    }

    private static Map<String, Object> ownMentor(Store store, Req r) throws ApiError {
        Map<String, Object> m = store.find("mentors", "id", r.user().get("id"));
        if (m == null) throw new ApiError("no mentor");
        return m;
    }

    private static List<Map<String, Object>> ownTopics(Store store, Req r) throws ApiError {
        Object mentorId = ownMentor(store, r).get("id");
        List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : store.table("topics")) {
            if (t.get("mentorId").equals(mentorId)) topics.add(t);
        }
        return topics;
    }

    private static Map<String, Object> ownTopic(Store store, Req r, String id) throws ApiError {
        for (Map<String, Object> t : ownTopics(store, r)) {
            if (String.valueOf(t.get("id")).equals(id)) return t;
        }
        throw new ApiError("no exist");
    }

    private static List<Map<String, Object>> articlesOf(Store store, Map<String, Object> m) {
        List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : store.table("articles")) {
            if (m.get("id").equals(a.get("refereeId"))) articles.add(a);
        }
        return articles;
    }
}
