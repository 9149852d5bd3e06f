package com.ixvira.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mentors, their tags, topics, follows and comments, and the booking of a topic: create,
 * update, confirm and pay. Appointment states: 0 unpaid, 12 paid and waiting, 3 finished and
 * waiting for the student's comment, 4 ended, 5 cancelled. A booking is paid from the account
 * balance (users.account, cents) only when it covers the price less the chosen coupon.
 */
public class MentorRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("mentor_tag/get", r -> {
            // the list's first tab, "all", is the tag 0
            List<Object> tags = new ArrayList<Object>();
            Map<String, Object> all = new LinkedHashMap<String, Object>();
            all.put("id", 0);
            all.put("name", "全部");
            tags.add(all);
            tags.addAll(store.table("mentor_tags"));
            return tags;
        });

        s.get("article/search", r -> {
            String key = String.valueOf(r.param("key")).toLowerCase();
            List<Object> found = new ArrayList<Object>();
            for (Map<String, Object> a : store.table("articles")) {
                if ((a.get("title") + " " + a.get("summary")).toLowerCase().contains(key)) found.add(a);
            }
            return Page.of(found, r.intParam("page", 1), 10);
        });

        s.get("mentor/list", r -> {
            int tid = r.intParam("tid", 0);
            List<Object> rows = new ArrayList<Object>();
            for (Map<String, Object> m : store.table("mentors")) {
                if (tid <= 0 || ((List<?>) m.get("tagIds")).contains(tid)) {
                    Map<String, Object> v = mentorView(store, m, null);
                    List<Map<String, Object>> topics = topicsOf(store, m);
                    v.put("topicTitle", topics.isEmpty() ? null : topics.get(0).get("title"));
                    rows.add(v);
                }
            }
            return Page.of(rows, r.intParam("page", 1), 10);
        });

        s.get("mentor/detail/{id}", r -> {
            int id = r.intParam("id", 0);
            // 0: a mentor's own page, opened without an id
            Map<String, Object> m = store.find("mentors", "id", id == 0 ? r.user().get("id") : id);
            if (m == null) throw new ApiError("no exist");
            // a view by anyone but the mentor counts
            Map<String, Object> viewer = r.optUser();
            if (viewer == null || !viewer.get("id").equals(m.get("id"))) m.put("pv", ReadRoutes.num(m, "pv") + 1);
            Map<String, Object> v = mentorView(store, m, viewer);
            List<Map<String, Object>> topics = topicsOf(store, m);
            for (Map<String, Object> t : topics) userState(store, t, viewer);
            v.put("topics", topics);
            return v;
        });

        s.post("mentor/follow/{id}", r -> follow(store, r, true));
        s.post("mentor/unfollow/{id}", r -> follow(store, r, false));

        s.get("topic/detail/{id}", r -> {
            Map<String, Object> t = store.find("topics", "id", r.param("id"));
            if (t == null) throw new ApiError("no exist");
            return userState(store, topicView(store, t), r.optUser());
        });

        s.get("apmt_comment/main_page_comment/{mentorId}", r -> {
            String id = r.param("mentorId");
            List<Map<String, Object>> all = commentsOf(store, "0".equals(id) ? String.valueOf(r.user().get("id")) : id);
            return all.isEmpty() ? null : all.get(0);
        });

        s.get("apmt_comment/mentor/{mentorId}", r -> commentsOf(store, r.param("mentorId")));

        s.post("apmt_comment/create", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = ownAppointment(store, r, user);
            if (((Number) a.get("state")).intValue() != 3) throw new ApiError("state error");
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("id", store.nextId("apmt_comments"));
            c.put("mentorId", a.get("mentorId"));
            c.put("apmtId", a.get("id"));
            c.put("userName", user.get("nick"));
            c.put("avatar", user.get("avatar"));
            c.put("topicTitle", a.get("topicTitle"));
            c.put("score", r.intParam("score", 0));
            c.put("comment", r.param("comment"));
            c.put("commentTime", System.currentTimeMillis());
            store.table("apmt_comments").add(c);
            a.put("state", 4);
            return "success";
        });

        s.post("appointment/create", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> t = store.find("topics", "id", r.param("topicId"));
            if (t == null) throw new ApiError("no exist");
            Map<String, Object> a = new LinkedHashMap<String, Object>();
            a.put("id", store.nextId("appointments"));
            a.put("userId", user.get("id"));
            a.put("topicId", t.get("id"));
            a.put("topicTitle", t.get("title"));
            a.put("mentorId", t.get("mentorId"));
            a.put("mentorName", store.find("mentors", "id", t.get("mentorId")).get("name"));
            a.put("state", 0);
            fill(a, r);
            store.table("appointments").add(a);
            return a.get("id");
        });

        s.post("appointment/update", r -> {
            Map<String, Object> a = ownAppointment(store, r, r.user());
            fill(a, r);
            return "success";
        });

        // the student reads the booking, the mentor the appointment (MineRoutes)
        s.get("appointment/detail/{apmtId}", r -> MineRoutes.appointmentDetail(store, r));

        s.get("appointment/confirm", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = ownAppointment(store, r, user);
            Map<String, Object> t = store.find("topics", "id", a.get("topicId"));
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("apmtId", a.get("id"));
            c.put("mentorName", a.get("mentorName"));
            c.put("topicTitle", a.get("topicTitle"));
            c.put("apmtTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Number) a.get("apmtTime")).longValue())));
            c.put("price", t.get("price"));
            c.put("callDuration", t.get("callDuration"));
            c.put("amount", t.get("price"));
            c.put("balance", user.get("account"));
            List<Object> coupons = new ArrayList<Object>();
            for (Map<String, Object> coupon : store.table("coupons")) {
                if (coupon.get("userId").equals(user.get("id")) && ((Number) coupon.get("status")).intValue() == 0) {
                    coupons.add(coupon);
                }
            }
            c.put("coupons", coupons);
            return c;
        });

        s.post("appointment/pay", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = ownAppointment(store, r, user);
            if (((Number) a.get("state")).intValue() != 0) throw new ApiError("state error");
            int amount = ((Number) store.find("topics", "id", a.get("topicId")).get("price")).intValue();
            Map<String, Object> coupon = store.find("coupons", "id", r.intParam("couponId", -1));
            if (coupon != null && (!coupon.get("userId").equals(user.get("id")) || ((Number) coupon.get("status")).intValue() != 0)) {
                throw new ApiError("invalid coupon");
            }
            int due = Math.max(0, amount - (coupon == null ? 0 : ((Number) coupon.get("amount")).intValue()));
            int balance = ((Number) user.get("account")).intValue();
            if (balance < due) throw new ApiError("balance not enough");
            user.put("account", balance - due);
            if (coupon != null) coupon.put("status", 1);
            a.put("state", 12);
            return "success";
        });
    }

    private static Object follow(Store store, Req r, boolean on) throws ApiError {
        Map<String, Object> user = r.user();
        Map<String, Object> m = store.find("mentors", "id", r.param("id"));
        if (m == null) throw new ApiError("no exist");
        Map<String, Object> f = followOf(store, user, m);
        if (on && f == null) {
            f = new LinkedHashMap<String, Object>();
            f.put("userId", user.get("id"));
            f.put("mentorId", m.get("id"));
            store.table("follows").add(f);
            m.put("follower", ((Number) m.get("follower")).intValue() + 1);
        } else if (!on && f != null) {
            store.table("follows").remove(f);
            m.put("follower", ((Number) m.get("follower")).intValue() - 1);
        }
        return "success";
    }

    private static Map<String, Object> followOf(Store store, Map<String, Object> user, Map<String, Object> m) {
        for (Map<String, Object> f : store.table("follows")) {
            if (f.get("userId").equals(user.get("id")) && f.get("mentorId").equals(m.get("id"))) return f;
        }
        return null;
    }

    private static Map<String, Object> mentorView(Store store, Map<String, Object> m, Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(m);
        v.remove("tagIds");
        List<Object> tags = new ArrayList<Object>();
        for (Object tid : (List<?>) m.get("tagIds")) tags.add(store.find("mentor_tags", "id", tid));
        v.put("tags", tags);
        v.put("like", user != null && followOf(store, user, m) != null);
        return v;
    }

    private static List<Map<String, Object>> topicsOf(Store store, Map<String, Object> m) {
        List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : store.table("topics")) {
            if (t.get("mentorId").equals(m.get("id"))) topics.add(topicView(store, t));
        }
        return topics;
    }

    private static Map<String, Object> topicView(Store store, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(t);
        Map<String, Object> m = store.find("mentors", "id", t.get("mentorId"));
        v.put("mentorName", m.get("name"));
        v.put("mentorTitle", m.get("title"));
        return v;
    }

    /** The user's state for a topic view, from their latest booking of it, and that booking's id. */
    private static Map<String, Object> userState(Store store, Map<String, Object> v, Map<String, Object> user) {
        Map<String, Object> a = null;
        for (Map<String, Object> row : store.table("appointments")) {
            if (user != null && row.get("userId").equals(user.get("id")) && row.get("topicId").equals(v.get("id"))) {
                a = row;
            }
        }
        int state = a == null ? 4 : ((Number) a.get("state")).intValue();
        v.put("topicUserState", state == 0 ? 3 : state == 12 ? 2 : state == 3 ? 1 : 0);
        if (a != null) v.put("apmtId", a.get("id"));
        return v;
    }

    private static List<Map<String, Object>> commentsOf(Store store, String mentorId) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.table("apmt_comments")) {
            if (String.valueOf(c.get("mentorId")).equals(mentorId)) all.add(0, c);
        }
        return all;
    }

    private static Map<String, Object> ownAppointment(Store store, Req r, Map<String, Object> user) throws ApiError {
        Map<String, Object> a = store.find("appointments", "id", r.intParam("apmtId", -1));
        if (a == null || !a.get("userId").equals(user.get("id"))) throw new ApiError("no exist");
        return a;
    }

    /** The form of a booking; apmtTime comes as "yyyy-MM-dd HH:mm:ss" and is kept in ms. */
    private static void fill(Map<String, Object> a, Req r) throws ApiError {
        try {
            a.put("apmtTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.param("apmtTime")).getTime());
        } catch (Exception e) {
            throw new ApiError("invalid time");
        }
        a.put("userRealName", r.param("name"));
        a.put("phone", r.param("phone"));
        a.put("aboutMe", r.param("aboutMe"));
        a.put("careAbout", r.param("careAbout"));
    }
}
