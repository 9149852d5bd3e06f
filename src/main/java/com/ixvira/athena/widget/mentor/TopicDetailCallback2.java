/*
 * Loads one topic's detail into TopicDetailActivity. On success it stores the data in topicData
 * and binds it. A null parse, an error status or a network error closes the activity instead.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicDetailCallback2 extends BaseResponseListener {
    final TopicDetailActivity activity;
    TopicDetailCallback2(TopicDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<TopicDetailData> response = JsonUtils.fromJson(s, new TopicDetailResponseType2(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.finish();
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
            activity.finish();
        } else {
            // topicData is stored before bindTopic, so the activity keeps the same data that was
            // bound.
            activity.topicData = response.data;
            activity.bindTopic(activity.topicData);
        }
        // The loading is dismissed on every path, and when the reply failed this happens after
        // finish.
        activity.dismissLoading();
    }
}
