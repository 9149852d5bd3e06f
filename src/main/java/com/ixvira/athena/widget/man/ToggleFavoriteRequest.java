/*
 * Reads the toggle response as a String payload that is never used. Success alone flips the
 * activity's shown flag and redraws its hide button. A server error or an unparseable body only
 * shows a toast, a network error closes the screen, and hideLoading runs after each parsed
 * outcome.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Callback for toggling whether a topic is shown in ManTopicDetailActivity.
 */
class ToggleFavoriteRequest extends BaseResponseListener{
	final ManTopicDetailActivity activity;

	ToggleFavoriteRequest(ManTopicDetailActivity activity, Context context) {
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
		FFResponse<String> response = JsonUtils.fromJson(json,
				new ToggleFavoriteTypeRef(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2,
					response.error);
		} else {
			// The new state is derived locally: if shown was true it becomes false, and the button
			// is redrawn with false.
			activity.shown = !activity.shown;
			activity.updateHideButton(activity.shown);
		}
		activity.hideLoading();
	}
}
