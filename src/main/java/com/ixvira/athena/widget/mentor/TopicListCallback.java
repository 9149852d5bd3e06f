/*
 * Handles the topic state check in TopicListActivity and routes the user by topicUserState. State
 * 0 and any unknown value go to payment and close the list. State 1 opens the comment screen for
 * the selected topic, and state 2 only shows a warning. Failures show a toast and keep the
 * activity open.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicListCallback extends BaseResponseListener {
    final TopicListActivity activity;

    TopicListCallback(TopicListActivity activity, Context context) {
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
        FFResponse<TopicDetailData> response = JsonUtils.fromJson(s,
                new TopicListResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity, response.error);
        } else {
            TopicDetailData data = response.data;
            // data must be non-null on this branch, because its state is read straight away.
            switch (data.getTopicUserState()) {
                case 0:
                    activity.goToPay(data);
                    activity.finish();
                    break;
                case 1:
                    // The toast says the topic was completed before and asks for a rating, then
                    // the comment screen opens.
                    ToastUtils.showShort(activity, "这个话题完成过，请评价");
                    activity.openCommentForSelected();
                    break;
                case 2:
                    ToastUtils.showShort(activity, "该话题的预约还没完成");
                    // With fewer than two topics there is no other topic to pick, so the list
                    // closes. A size of 1 finishes the activity, and a size of 3 keeps it open.
                    if (activity.topics.size() < 2) {
                        activity.finish();
                    }
                    break;
                default:
                    activity.goToPay(data);
                    activity.finish();
                    break;
            }
        }
        // Every parsed reply ends by dismissing the loading.
        activity.dismissLoading();
    }
}
