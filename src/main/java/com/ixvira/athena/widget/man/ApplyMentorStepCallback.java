package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Reply to a submitted step: the first two steps move on to the next one; the topic step ends the
 * flow and returns the state the server now holds (in audit).
 */
class ApplyMentorStepCallback extends BaseResponseListener {
	final ApplyMentorActivity activity;

	ApplyMentorStepCallback(ApplyMentorActivity activity, Context context) {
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
		FFResponse<ApplyMentorStat> response = JsonUtils.fromJson(json, new ApplyMentorStatTypeReference(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else if (activity.step < activity.fragments.length - 1) {
			activity.switchStep(activity.step + 1);
		} else {
			activity.stat = response.data;
			activity.returnResult();
		}
	}
}
