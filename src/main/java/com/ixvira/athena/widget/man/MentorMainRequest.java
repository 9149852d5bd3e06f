/*
 * Handles the response to AboutMeActivity's mentor profile load. On success it stores the data and
 * fills the form. A server-reported error or an unparseable body only shows a toast, and a network
 * error closes the screen.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class MentorMainRequest extends BaseResponseListener {
	final AboutMeActivity activity;

	MentorMainRequest(AboutMeActivity activity, Context context) {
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
		FFResponse<MentorMainData> response = JsonUtils.fromJson(json,
				new MentorMainTypeReference(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2,
					response.error);
		} else {
			activity.mentorData = response.getData();
			activity.fillForm();
		}
		// Runs after every parsed outcome, so the loading indicator ends whether or not the form
		// was filled.
		activity.hideLoading();
	}
}
