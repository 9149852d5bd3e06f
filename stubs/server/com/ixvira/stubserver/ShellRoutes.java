package com.ixvira.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message poller: the signed-in user's unread messages, oldest first; and a field of the
 * user (the push registration id "deviceToken", ...).
 */
public class ShellRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("message/show_list", r -> {
            Object userId = r.user().get("id");
            List<Map<String, Object>> unread = new ArrayList<Map<String, Object>>();
            synchronized (store) {
                for (Map<String, Object> m : store.table("messages")) {
                    if (userId.equals(m.get("userId")) && ((Number) m.get("readStatus")).intValue() == 0) {
                        unread.add(m);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("count", unread.size());
            data.put("messageList", unread);
            return data;
        });

        s.post("user/update/{field}", r -> {
            String field = r.param("field");
            r.user().put(field, r.param(field));
            return "success";
        });
    }
}
