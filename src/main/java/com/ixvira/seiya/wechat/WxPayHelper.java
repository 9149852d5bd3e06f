/*
 * Holds app-wide WeChat settings and starts payments. setConfig must run before getApi or pay. The
 * API object is created lazily with whatever appId is set at first use, then cached, so a later
 * setConfig does not change it.
 */
package com.ixvira.seiya.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付辅助类
 */
public class WxPayHelper {
    public static String appId;
    public static String appSecret;
    public static IWXAPI wxApi;

    public static IWXAPI getApi(Activity act) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(act, appId, false);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }
    
    public static void setConfig(String appId, String appSecret) {
        WxPayHelper.appId = appId;
        WxPayHelper.appSecret = appSecret;
    }
        
    /**
     * 发起一个微信支付
     */
    public static void pay(String tradeSn, String title, int fee, Activity act) {
        // Whole seconds, not milliseconds: for example, 12345 ms becomes 12. This value later
        // fills PayReq.timeStamp.
        long timestamp = System.currentTimeMillis() / 1000L;
        WxPayApi.reportTrade(tradeSn, title, fee, new PrepayCallback(act, timestamp));
    }
}
