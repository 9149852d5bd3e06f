/*
 * Two HTTP steps of a payment. reportTrade sends the trade number, the URL-encoded title and the
 * fee as a GET to the pay_callback path of the app's own server. unifiedOrder serializes a
 * parameter map to XML and posts it to UNIFIED_ORDER_API. Each hands the reply to the listener it
 * is given.
 */
package com.ixvira.seiya.wechat;

import android.annotation.SuppressLint;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.XmlUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WxPayApi {
    /** WeChat Pay's unified order address: the manifest's meta-data WECHAT_UNIFIED_ORDER. */
    public static String UNIFIED_ORDER_API;
    public static final String PAY_PARAM_ACTION = "pay_param";
    public static final String PAY_CALLBACK_PATH = "pay_callback";
      
    @SuppressLint("DefaultLocale")
    public static void reportTrade(String tradeSn, String title, int fee, BaseResponseListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        
        // If encoding throws, the exception is swallowed and the title is left out of the request
        // altogether.
        try {
            params.put("title", URLEncoder.encode(title, "UTF-8"));
        } catch (Exception e) {}
        params.put("tradeSn", tradeSn);
        params.put("fee", String.valueOf(fee));
        new ApiClient(PAY_CALLBACK_PATH).requestGet(PAY_PARAM_ACTION, params, listener);
    }

    public static void unifiedOrder(Map<String, Object> params, BaseResponseListener listener) {
        // UNIFIED_ORDER_API is a static with no default in this class, so it must be assigned
        // before this runs.
        String basePayload = XmlUtils.toXml(params);
        ApiClient.postXml(UNIFIED_ORDER_API, basePayload, listener);
    }
}
