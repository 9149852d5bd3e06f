/*
 * Handles the reply to saveTopic from EditTopicActivity. The loading dialog is dismissed first on
 * every path, then the body is parsed as a topic response. A null parse or an error status shows a
 * toast and leaves the form open for another try.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Reply to saving a topic: a saved topic closes the editor; a refused one keeps it open.
 */
class EditTopicCallback extends BaseResponseListener {
	final EditTopicActivity activity;

	EditTopicCallback(EditTopicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String json) {
		activity.loadingDialog.dismiss();
		// The parsed topic is not used; only the status decides what happens.
		FFResponse<TopicDetailData> response = JsonUtils.fromJson(json, new TopicDetailTypeRef(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else {
			ToastUtils.showShort(activity.application2, "保存成功");
			// Finishing returns to the previous screen; the detail and list screens reload on
			// resume and so show the saved topic.
			activity.finish();
		}
	}
}
