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
 * Callback for the mentor application status loaded by ManageFragment.
 */
class ApplyMentorRequest extends BaseResponseListener {
	final ManageFragment fragment;

	ApplyMentorRequest(ManageFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		// A network error dismisses the dialog and keeps the panel shown.
		fragment.panelLoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String json) {
		FFResponse<ApplyMentorStat> response = JsonUtils.fromJson(json,
				new ApplyMentorStatTypeReference(this));
		// The dialog is dismissed before branching, so every success outcome closes it.
		fragment.panelLoadingDialog.dismiss();
		if (response == null) {
			ToastUtils.showShort(fragment.application, "请求出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(fragment.application,
					response.error);
		} else {
			fragment.applyStat = response.data;
			// auditStatus 2 marks the user as a mentor locally, saves the session and sends
			// message 3 to the application handler.
			if(fragment.applyStat.auditStatus == 2){
				fragment.application.userData.mentor = true;
				SessionPrefs.saveSession(fragment.application, null);
				PalaceApplication.getMessageHandler().sendEmptyMessage(3);
			}
			// Runs for every status, after the mentor flag update, so the panel follows the new
			// flag.
			fragment.refreshView();
		}
	}
}
