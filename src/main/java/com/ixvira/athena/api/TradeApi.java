/*
 * Sends the trade requests through one ApiClient created for "trade": recharge posts to a path
 * that begins with the fee and passes payType as a trailing argument, and getTradeList sends the
 * page number as the "page" parameter.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.HashMap;

public class TradeApi {

    private ApiClient tradeService;

    public TradeApi() {
        tradeService = new ApiClient("trade");
    }

    public String recharge(int fee, int payType, BaseResponseListener listener) {
        return tradeService.requestPost(fee + "/recharge", null, listener, payType);
    }


    public String getTradeList(int type, int pageNum, BaseResponseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        return tradeService.requestGet(null, params, listener, type, "list");
    }
}
