/*
 * Handles a server reply for TopicBuyActivity. The body is parsed as an FFResponse of String: a
 * failure shows a toast, and a success opens the pay page. The loading dialog is dismissed after
 * every outcome, including a network error.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * On success the returned string is not read. The pay page opens for the apmt id already held on
 * the activity's topic data.
 */
class ApmtIdCallback extends BaseResponseListener {

    final TopicBuyActivity activity;

    ApmtIdCallback(TopicBuyActivity param, Context context) {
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

        FFResponse<String> baseResponse = JsonUtils.fromJson(response, new StringResponseType
            (this));
        // A null parse result means the body could not be read as an FFResponse. A status of
        // "error" carries a server message, which is shown unchanged.
        if (baseResponse == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(baseResponse.status)) {
            ToastUtils.showShort(activity.application2, baseResponse.error);
        } else {
            activity.openPayPage(activity.topicData.getApmtId());
        }

        // Runs after every branch, so the dialog closes whether or not the pay page opened.
        activity.dismissLoading();

    }
}
