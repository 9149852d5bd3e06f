package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.athena.model.ApplyProfileModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Loads the application state the apply steps edit, then builds the steps. Without a state there
 * is nothing to edit, so a failure closes the screen.
 */
class ApplyMentorCallback extends BaseResponseListener {
	final ApplyMentorActivity activity;

	ApplyMentorCallback(ApplyMentorActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		activity.finish();
	}

	@Override
	public void onSuccess(String json) {
		FFResponse<ApplyMentorStat> response = JsonUtils.fromJson(json, new ApplyMentorStatTypeReference(this));
		if (response == null || "error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response == null ? "请求出错" : response.error);
			activity.finish();
			return;
		}
		activity.stat = response.data;
		if (activity.stat.signUpProfile == null) {
			activity.stat.signUpProfile = new ApplyProfileModel();
		}
		activity.loadingDialog.dismiss();
		activity.initFragments();
	}
}
