/*
 * Handles the reply to getMineTopics for HideTopicListActivity and its drag subclass. It parses
 * the body into a topic list and passes it to showTopics. Null or error replies show a toast and
 * leave the rows unchanged.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * Replaces the topic rows with the loaded list; a failure keeps the rows shown.
 */
class TopicListCallback extends BaseResponseListener {
	final HideTopicListActivity activity;

	TopicListCallback(HideTopicListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Only onSuccess is overridden, so network errors reach the base listener alone.
	 */
	@Override
	public void onSuccess(String json) {
		FFResponse<List<TopicDetailData>> response = JsonUtils.fromJson(json, new TopicListTypeRef(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else {
			// This is a virtual call, so on the drag screen it also resets the saved-order
			// baseline.
			activity.showTopics(response.data);
		}
	}
}
