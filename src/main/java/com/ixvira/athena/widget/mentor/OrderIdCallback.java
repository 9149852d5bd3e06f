/*
 * Handles the order-creation reply for TopicBuyActivity. The body becomes an FFResponse of Integer
 * and failures are shown as toasts. The loading dialog is dismissed after every outcome, including
 * a network error.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * On success, reads the new order id from the response and opens the pay page for it.
 */
class OrderIdCallback extends BaseResponseListener {

    final TopicBuyActivity activity;

    OrderIdCallback(TopicBuyActivity param, Context context) {
        super(context);
        activity = param;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {

        FFResponse<Integer>
            baseResponse = JsonUtils.fromJson(response,
            new IntegerResponseType(this));
        if (baseResponse == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(baseResponse.status)) {
            ToastUtils.showShort(activity.application2, baseResponse.error);
        } else {
            // Unboxing into an int requires a success reply to carry a data value. The id then
            // goes straight to openPayPage.
            int orderId = baseResponse.data;
            activity.openPayPage(orderId);
        }
        activity.dismissLoading();

    }
}
