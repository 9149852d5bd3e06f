/*
 * Fetches the user's mentor application status for MineFragment. Every outcome dismisses the
 * status dialog and refreshes the mentor entry. A null or error reply also shows a toast. On
 * success the status is stored on the fragment. An audit status of 2 then marks the signed-in user
 * as a mentor, saves the session and posts message 3 to the application's message handler.
 */
package com.ixvira.athena.widget.mine;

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
 * Apply mentor stat callback
 */
class MentorStatCallback extends BaseResponseListener {

    final MineFragment fragment;

    MentorStatCallback(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        fragment.mentorStatDialog.dismiss();
        fragment.updateMentorEntry();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<ApplyMentorStat> data = JsonUtils.fromJson(response, new MentorStatType(this));
        if (data == null) {
            ToastUtils.showShort(fragment.application, "请求出错");
            fragment.updateMentorEntry();
            fragment.mentorStatDialog.dismiss();
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(fragment.application, data.error);
            fragment.updateMentorEntry();
            fragment.mentorStatDialog.dismiss();
        } else {
            // The stored status is read right away, so a success reply must carry data.
            fragment.applyMentorStat = data.data;
            if (fragment.applyMentorStat.auditStatus == 2) {
                // audit has passed
                fragment.application.userData.mentor = true;
                SessionPrefs.saveSession(fragment.application, null);
                PalaceApplication.getMessageHandler().sendEmptyMessage(3);
            }
            // Here the dialog is dismissed before updateMentorEntry. The network error path calls
            // them in the reverse order.
            fragment.mentorStatDialog.dismiss();
            fragment.updateMentorEntry();
        }
    }
}
