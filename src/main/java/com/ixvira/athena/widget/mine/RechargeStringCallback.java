/*
 * Handles the reply that creates a recharge order, carrying the amount and payment type chosen
 * earlier. On success the string data becomes the activity's tradeNo and pay runs with those
 * values. A parse failure or an error status shows a toast and dismisses the progress dialog.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class RechargeStringCallback extends BaseResponseListener {

    RechargeStringCallback(RechargeActivity activity, Double amount, int payType) {
        this.activity = activity;
        this.amount = amount;
        this.payType = payType;
    }

    @Override
    public void onResponse(String s) {
        FFResponse<String> response = JsonUtils.fromJson(s, new RechargeStringType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.progressDialog.dismiss();
        } else if ("error".equals(response.getStatus())) {
            ToastUtils.showShort(activity.application2, response.getError());
            activity.progressDialog.dismiss();
        } else {
            // tradeNo is stored before pay runs so the payment step can read it. The dialog is
            // left open on this path because payment continues.
            activity.tradeNo = response.data;
            activity.pay(amount, payType);
        }
    }

    private final RechargeActivity activity;
    private final Double amount;
    private final int payType;
}
