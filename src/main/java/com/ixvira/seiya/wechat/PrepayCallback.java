/*
 * Handles the server's reply to a trade report. It parses the JSON into a map of order parameters
 * and pulls the partner key out of that map. It posts the remaining parameters to the unified
 * order endpoint, and hands the key and the activity to the next handler for signing.
 */
package com.ixvira.seiya.wechat;

import android.app.Activity;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

import java.util.Map;

final class PrepayCallback extends BaseResponseListener{
    final Activity activity;
    final long timestamp;
    
    PrepayCallback(Activity activity, long timestamp){
        this.activity = activity;
        this.timestamp = timestamp;
    }
    
    @Override
    public void onResponse(String response) {
        FFResponse<Map<String,Object>> rm = JsonUtils.fromJson(response, new PrepayResponseType(this));
        Map<String,Object> params = rm.data;
        // The key is removed before unifiedOrder turns the map into its XML payload, so the key is
        // not part of that payload.
        String partnerKey = (String) params.remove("partner_key");
        WxPayApi.unifiedOrder(params, new PrepayResultHandler(this, activity, partnerKey));
    }
}
