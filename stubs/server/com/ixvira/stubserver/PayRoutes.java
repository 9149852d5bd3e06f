package com.ixvira.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for WeChat Pay's unified order (a billing service), which the app posts as flat XML:
 * an unpaid recharge of ours gets a prepay id, answered in WeChat's XML form. Paying itself is the
 * WeChat client's (the SDK stand-in answers not paid); nothing here marks an order paid.
 */
public class PayRoutes {
    private static final Pattern FIELD = Pattern.compile("<(\\w+)>(.*?)</\\1>");

    static void register(final ApiServer s) {
        s.post("pay/unifiedorder", r -> {
            Map<String, String> order = new LinkedHashMap<String, String>();
            Matcher m = FIELD.matcher(r.body.replaceAll("</?xml>", ""));
            while (m.find()) order.put(m.group(1), m.group(2));
            Map<String, Object> recharge = s.store.find("recharges", "tradeSn", order.get("out_trade_no"));
            Map<String, String> reply = new LinkedHashMap<String, String>();
            reply.put("return_code", "SUCCESS");
            if (recharge == null || Boolean.TRUE.equals(recharge.get("paid"))) {
                reply.put("result_code", "FAIL");
                reply.put("err_code_des", "订单不存在");
            } else {
                recharge.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
                reply.put("result_code", "SUCCESS");
                reply.put("appid", order.get("appid"));
                reply.put("mch_id", order.get("mch_id"));
                reply.put("nonce_str", order.get("nonce_str"));
                reply.put("prepay_id", (String) recharge.get("prepayId"));
                reply.put("trade_type", order.get("trade_type"));
            }
            StringBuilder xml = new StringBuilder("<xml>");
            for (Map.Entry<String, String> e : reply.entrySet()) {
                xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
            }
            return xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }
}
