package com.ixvira.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Mine tab: messages, followed mentors, collected articles, the user's and the mentor's
 * appointments and the coaching call, coupons, the account (balance, withdraw account, cash,
 * trades), recharges, the trainee profile, feedback and the red packet. Money is in cents; a
 * recharge is made unpaid and turns paid only when the pay service reports it (not here).
 */
public class MineRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("message/list", r -> {
            List<Map<String, Object>> mine = own(store, "messages", r.user());
            List<Map<String, Object>> newest = new ArrayList<Map<String, Object>>();
            int unread = 0;
            for (Map<String, Object> m : mine) {
                newest.add(0, m);
                if (ReadRoutes.num(m, "readStatus") == 0) unread++;
            }
            Page p = Page.of(newest, r.intParam("page", 1), 10);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", p.page);
            data.put("totalPage", p.totalPage);
            data.put("result", p.result);
            data.put("count", unread);
            return data;
        });

        s.post("message/readed", r -> {
            for (Map<String, Object> m : own(store, "messages", r.user())) {
                if (same(m.get("id"), r.param("id"))) m.put("readStatus", 1);
            }
            return "success";
        });

        s.get("mentor/follow", r -> {
            List<Object> mentors = new ArrayList<Object>();
            for (Map<String, Object> f : own(store, "follows", r.user())) {
                mentors.add(store.find("mentors", "id", f.get("mentorId")));
            }
            return mentors;
        });

        s.get("coll/{userId}", r -> {
            List<Object> articles = new ArrayList<Object>();
            for (Map<String, Object> c : own(store, "colls", r.user())) {
                articles.add(store.find("articles", "id", c.get("articleId")));
            }
            return Page.of(articles, 1, Math.max(articles.size(), 1));
        });

        s.get("appointment/list", r -> {
            int state = r.intParam("state", 0);
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> a : own(store, "appointments", r.user())) {
                if (ReadRoutes.num(a, "state") == state) list.add(a);
            }
            return list;
        });

        // The mentor's side names the states otherwise: 1 waiting (paid), 34 ended, 5 cancelled; -1 is all.
        s.get("appointment/list_by_mentor", r -> {
            int state = r.intParam("state", -1);
            Object mentorId = r.user().get("id");
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> a : store.table("appointments")) {
                int mentorState = mentorState(ReadRoutes.num(a, "state"));
                if (same(a.get("mentorId"), mentorId) && mentorState != 0 && (state == -1 || state == mentorState)) {
                    list.add(mentorView(store, a));
                }
            }
            return list;
        });

        // The call centre rings the mentor and the student for a paid appointment of this mentor.
        s.post("callCenter/create_call", r -> {
            Map<String, Object> a = store.find("appointments", "id", r.param("appointmentId"));
            if (a == null || !same(a.get("mentorId"), r.user().get("id"))) throw new ApiError("no exist");
            Map<String, Object> call = new LinkedHashMap<String, Object>();
            if (ReadRoutes.num(a, "state") == 12) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", store.nextId("calls"));
                row.put("apmtId", a.get("id"));
                store.table("calls").add(row);
                call.put("statusCode", "000000");
                call.put("statusMsg", "呼叫已提交");
            } else {
                call.put("statusCode", "111001");
                call.put("statusMsg", "该预约不能发起通话");
            }
            return call;
        });

        s.get("coupon/all", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> c : own(store, "coupons", r.user())) {
                Map<String, Object> v = new LinkedHashMap<String, Object>(c);
                v.put("expire", ((Number) c.get("expireTime")).longValue() < System.currentTimeMillis());
                list.add(v);
            }
            return list;
        });

        s.get("user/{userId}/account", r -> r.user().get("account"));

        s.get("user/account", r -> r.user().get("paidAccount"));

        s.post("user/update/account", r -> {
            Map<String, Object> account = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"alipayAccount", "alipayName", "pid"}) {
                if (r.param(key) == null || r.param(key).isEmpty()) throw new ApiError("invalid " + key);
                account.put(key, r.param(key));
            }
            r.user().put("paidAccount", account);
            return "success";
        });

        s.post("user/update/pass", r -> {
            Map<String, Object> user = r.user();
            if (!String.valueOf(user.get("passwd")).equals(r.param("pass"))) throw new ApiError("error password");
            user.put("passwd", r.param("newPass"));
            return "success";
        });

        s.post("user/update/avatar", r -> {
            r.user().put("avatar", r.param("avatar"));
            return r.param("avatar");
        });

        s.post("user/take_cash", r -> {
            Map<String, Object> user = r.user();
            int cash = r.intParam("cash", 0);
            if (cash <= 0) throw new ApiError("invalid cash");
            if (ReadRoutes.num(user, "account") < cash) throw new ApiError("balance not enough");
            user.put("account", ReadRoutes.num(user, "account") - cash);
            trade(store, user, 4, "提现", r.param("paid_account"), -cash);
            return "success";
        });

        s.post("trade/{userId}/recharge/{fee}", r -> {
            Map<String, Object> user = r.user();
            int fee = r.intParam("fee", 0);
            if (fee <= 0) throw new ApiError("invalid fee");
            Map<String, Object> recharge = new LinkedHashMap<String, Object>();
            recharge.put("id", store.nextId("recharges"));
            recharge.put("tradeSn", UUID.randomUUID().toString().replace("-", ""));
            recharge.put("userId", user.get("id"));
            recharge.put("fee", fee);
            recharge.put("paid", false);
            store.table("recharges").add(recharge);
            return recharge.get("tradeSn");
        });

        s.get("trade/{userId}/list", r -> {
            List<Map<String, Object>> newest = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : own(store, "trades", r.user())) newest.add(0, t);
            return Page.of(newest, r.intParam("page", 1), 10);
        });

        // The app asks after its pay client returned; the answer is what the pay service reported.
        s.post("pay_callback/client/{type}", r -> {
            Map<String, Object> recharge = store.find("recharges", "tradeSn", r.param("tradeSn"));
            if (recharge == null || !same(recharge.get("userId"), r.user().get("id"))) throw new ApiError("no exist");
            return Boolean.TRUE.equals(recharge.get("paid")) ? "paid" : "unpaid";
        });

        // WeChat Pay: the order fields the app signs and sends to WeChat's unified order
        s.get("pay_callback/pay_param", r -> {
            Map<String, Object> recharge = store.find("recharges", "tradeSn", r.param("tradeSn"));
            if (recharge == null || Boolean.TRUE.equals(recharge.get("paid"))) throw new ApiError("no exist");
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("appid", "wx0000000000000000");
            order.put("mch_id", "1000000000");
            order.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            order.put("body", r.param("title"));
            order.put("out_trade_no", recharge.get("tradeSn"));
            order.put("total_fee", recharge.get("fee"));
            order.put("spbill_create_ip", "127.0.0.1");
            order.put("notify_url", "http://localhost:" + s.port + ApiServer.BASE + "pay_callback/wechat");
            order.put("trade_type", "APP");
            order.put("partner_key", "00000000000000000000000000000000");
            return order;
        });

        s.get("trainee/{id}/get", r -> {
            List<Map<String, Object>> mine = own(store, "trainees", r.user());
            return mine.isEmpty() ? null : mine.get(0);
        });

        s.post("trainee/save", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> mine = own(store, "trainees", user);
            Map<String, Object> t = mine.isEmpty() ? new LinkedHashMap<String, Object>() : mine.get(0);
            if (mine.isEmpty()) {
                t.put("id", store.nextId("trainees"));
                t.put("userId", user.get("id"));
                store.table("trainees").add(t);
            }
            int type = r.intParam("type", 0);
            t.put("type", type);
            for (String key : new String[]{"univName", "grade", "profession", "workYear"}) t.put(key, r.param(key));
            user.put("traineeType", type);
            return t;
        });

        s.post("feed_back/add_advice", r -> {
            if (r.param("content") == null || r.param("content").trim().isEmpty()) throw new ApiError("empty content");
            Map<String, Object> advice = new LinkedHashMap<String, Object>(r.form);
            advice.put("id", store.nextId("advices"));
            store.table("advices").add(advice);
            return "success";
        });

        s.get("community/mine/comments", r -> {
            List<Object> comments = new ArrayList<Object>();
            for (Map<String, Object> c : own(store, "community_comments", r.user())) {
                Map<String, Object> post = store.find("community_posts", "id", c.get("postId"));
                Map<String, Object> reply = store.find("community_comments", "id", c.get("replyId"));
                Map<String, Object> v = new LinkedHashMap<String, Object>(c);
                v.put("postNick", store.find("users", "id", post.get("userId")).get("nick"));
                v.put("moduleName", store.find("community_modules", "id", post.get("moduleId")).get("name"));
                v.put("atNick", reply == null ? null : store.find("users", "id", reply.get("userId")).get("nick"));
                comments.add(0, v);
            }
            return Page.of(comments, r.intParam("page", 1), 10);
        });

        // the interview tasks done, newest first, named after their job
        s.get("task/list/{userId}", r -> {
            List<Object> tasks = new ArrayList<Object>();
            for (Map<String, Object> t : own(store, "tasks", r.user())) {
                Map<String, Object> v = new LinkedHashMap<String, Object>(t);
                Map<?, ?> job = GuideRoutes.job(store, t.get("flowId"));
                if (job != null) v.put("flowName", job.get("name"));
                tasks.add(0, v);
            }
            return Page.of(tasks, r.intParam("page", 1), 10);
        });

        s.get("red_packet/info", r -> store.table("red_packets").get(0));

        // the page red_packet/info's openUrl opens; its two links are the app's share links
        s.get("red_packet/page", r -> {
            Map<String, Object> p = store.table("red_packets").get(0);
            return new ApiServer.Html(p.get("pyTitle"), p.get("pyDscpt"),
                    "<a href=\"ruhang://share_haoyou\">分享给微信好友</a>", "<a href=\"ruhang://share_wxpyq\">分享到朋友圈</a>");
        });
    }

    /** The student sees the booking as stored; the mentor sees it with the student and the call state. */
    static Map<String, Object> appointmentDetail(Store store, Req r) throws ApiError {
        Map<String, Object> user = r.user();
        Map<String, Object> a = store.find("appointments", "id", r.intParam("apmtId", -1));
        if (a != null && same(a.get("userId"), user.get("id"))) return a;
        if (a == null || !same(a.get("mentorId"), user.get("id"))) throw new ApiError("no exist");
        return mentorView(store, a);
    }

    private static Map<String, Object> mentorView(Store store, Map<String, Object> a) {
        int mentorState = mentorState(ReadRoutes.num(a, "state"));
        Map<String, Object> v = new LinkedHashMap<String, Object>(a);
        v.put("state", mentorState);
        Map<String, Object> u = store.find("users", "id", a.get("userId"));
        v.put("traineeType", u == null ? 0 : u.get("traineeType"));
        v.put("sex", u == null ? 0 : u.get("sex"));
        v.put("showCallButton", mentorState == 1);
        return v;
    }

    static void trade(Store store, Map<String, Object> user, int type, String desc, String remark, int fee) {
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("id", store.nextId("trades"));
        t.put("userId", user.get("id"));
        t.put("type", type);
        t.put("desc", desc);
        t.put("remark", remark);
        t.put("fee", fee);
        t.put("createTime", System.currentTimeMillis());
        store.table("trades").add(t);
    }

    private static int mentorState(int state) {
        return state == 12 ? 1 : state == 3 || state == 4 ? 34 : state;
    }

    /** The rows of a table that belong to this user (userId), in table order. */
    private static List<Map<String, Object>> own(Store store, String table, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        synchronized (store) {
            for (Map<String, Object> row : store.table(table)) {
                if (same(row.get("userId"), user.get("id"))) rows.add(row);
            }
        }
        return rows;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
