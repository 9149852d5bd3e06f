/*
 * Handles the reservation reply for TopicPayActivity. On success showPaidState switches the page
 * to its paid state. Failures only show a toast and leave the page as it was, with the activity
 * still open.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicReserveCallback extends BaseResponseListener {
    final TopicPayActivity activity;
    TopicReserveCallback(TopicPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<String> response = JsonUtils.fromJson(s,
                new TopicReserveResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
        } else {
            activity.showPaidState();
        }
        // This runs for each parsed reply; onError dismisses the loading on its own.
        activity.dismissLoading();
    }
}
