package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Callback for the mentor application status loaded by ManageActivity.
 */
class ApplyMentorRequest extends BaseResponseListener {
	final ManageActivity activity;

	ApplyMentorRequest(ManageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		// A network error dismisses the dialog and reports through onApplyStatError.
		activity.loadingDialog.dismiss();
		activity.onApplyStatError();
	}

	@Override
	public void onSuccess(String json) {
		FFResponse<ApplyMentorStat> response = JsonUtils.fromJson(json,
				new ApplyMentorStatTypeReference(this));
		// The dialog is dismissed before branching, so every success outcome closes it.
		activity.loadingDialog.dismiss();
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求出错");
			activity.onApplyStatError();
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2,
					response.error);
			activity.onApplyStatError();
		} else {
			activity.applyStat = (ApplyMentorStat) response.data;
			// auditStatus 2 marks the user as a mentor locally, saves the session and sends
			// message 3 to the application handler.
			if(activity.applyStat.auditStatus == 2){
				activity.application2.userData.mentor = true;
				SessionPrefs.saveSession(activity.application2, null);
				PalaceApplication.getMessageHandler().sendEmptyMessage(3);
			}
			// Runs for every status, after the mentor flag update, so the activity sees the new
			// flag.
			activity.onApplyStatLoaded();
		}
	}
}
