/*
 * Static trade and payment requests through BaseService: a recharge with userId, "recharge" and
 * fee as trailing arguments, a client payment callback carrying the trade serial, and a paged
 * trade list for a user.
 */
package com.ixvira.athena.service;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

import java.util.HashMap;
import java.util.Map;

public class UserTradeService {
    public static String recharge(int userId, int fee, VolleyListener listener) {
        return BaseService.doPost("trade", null, listener, userId, "recharge", fee);
    }

    public static String callback(int type, String orderNo, VolleyListener listener) {
        Map<String, String> params = new HashMap<>();
        // The caller's order number goes to the server under the key "tradeSn".
        params.put("tradeSn", orderNo);
        return BaseService.doPost("pay_callback", params, listener, "client", type);
    }

    public static String getList(int userId, int page, VolleyListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The page is sent as a decimal string, and userId comes before "list" in the trailing
        // arguments.
        params.put("page", String.valueOf(page));
        return BaseService.doGet("trade", params, listener, userId, "list");
    }
}
