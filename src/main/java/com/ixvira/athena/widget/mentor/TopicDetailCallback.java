/*
 * Handles the topic-detail reply for TopicBuyActivity. The body is parsed into an FFResponse of
 * TopicDetailData. A parse failure or a server error shows a toast and closes the activity, and a
 * network error runs the base handling and closes it too. A success stores the topic on the
 * activity and binds it, and the loading dialog is dismissed in every case.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicDetailCallback extends BaseResponseListener {

    final TopicBuyActivity activity;

    TopicDetailCallback(TopicBuyActivity param, Context context) {
        super(context);
        activity = param;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onSuccess(String response) {

        FFResponse<TopicDetailData>
            baseResponse = JsonUtils.fromJson(response,
            new TopicDetailResponseType(this));
        if (baseResponse == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.finish();
        } else if ("error".equals(baseResponse.status)) {
            ToastUtils.showShort(activity.application2, baseResponse.error);
            activity.finish();
        } else {
            // Stored on the activity before bindTopic is called.
            activity.topicData = baseResponse.data;
            activity.bindTopic();
        }

        // finish does not stop this method, so the dialog is still dismissed on the failure
        // branches.
        activity.dismissLoading();
    }
}
