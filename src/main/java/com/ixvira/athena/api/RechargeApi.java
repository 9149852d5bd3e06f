package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * Asks the server for a recharge's payment result once the pay client reports it paid.
 */
public class RechargeApi {

    private ApiClient payService;

    public RechargeApi() {
        payService = new ApiClient("pay_callback");
    }

    public String checkRecharge(int payType, String tradeNo, BaseResponseListener listener) {
        return payService.requestPost("client", MapUtils.buildParams(new String[]{"tradeSn"}, tradeNo), listener, payType);
    }
}
