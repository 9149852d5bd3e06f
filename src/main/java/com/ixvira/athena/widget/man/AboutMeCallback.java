/*
 * Handles the server's reply to saving the About me form: both outcomes hide the activity's
 * loading indicator; a parsed non-error reply toasts success and finishes the activity, while an
 * unparseable or error reply only shows a toast and keeps the screen open.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Reply to saving "About me": a saved form closes the screen; a refused one stays open.
 */
class AboutMeCallback extends BaseResponseListener {
	final AboutMeActivity activity;

	AboutMeCallback(AboutMeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		// The base handling runs first, then the loading indicator is hidden; the screen stays
		// open.
		super.onError(error);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String json) {
		activity.hideLoading();
		FFResponse<MentorMainData> response = JsonUtils.fromJson(json, new MentorMainTypeReference(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else {
			// The toast uses the application context, so it still shows after finish() closes the
			// screen.
			ToastUtils.showShort(activity.application2, "保存成功");
			activity.finish();
		}
	}
}
