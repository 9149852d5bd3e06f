/*
 * Loads one topic for ManTopicDetailActivity: on success it stores the parsed TopicDetailData on
 * the activity and displays it.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicDetailRequest extends BaseResponseListener{
	final ManTopicDetailActivity activity;

	TopicDetailRequest(ManTopicDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		activity.hideLoading();
		activity.finish();
	}

	@Override
	public void onSuccess(String json) {
		FFResponse<TopicDetailData> response = JsonUtils.fromJson(json,
				new TopicDetailTypeRef(this));
		// Every failure, whether network, unparseable body or server error, closes the screen, so
		// it never stays open without topic data; hideLoading still runs on the parsed paths.
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
			activity.finish();
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2,
					response.error);
			activity.finish();
		} else {
			activity.topicData = response.data;
			activity.showTopicDetail(activity.topicData);
		}
		activity.hideLoading();
	}
}
