/*
 * Applies a recharge result to the session. On a success status, the integer data replaces
 * userData.account and the session is saved through SessionPrefs. The progress dialog is dismissed
 * after every reply.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

class RechargeResponseCallback extends BaseResponseListener {

    private final RechargeActivity activity;

    RechargeResponseCallback(RechargeActivity rechargeActivity, Context context) {
        super(context);
        this.activity = rechargeActivity;
    }

    @Override
    public void onResponse(String s) {
        FFResponse<Integer> response = JsonUtils.fromJson(s, new RechargeIntegerType(this));
        if (response != null && response.status.equals("success")) {
            activity.application2.userData.account = response.data;
            SessionPrefs.saveSession(activity.application2, null);
        }
        // The dismiss sits outside the if, so the dialog also closes after a parse failure or a
        // non-success status.
        activity.progressDialog.dismiss();
    }
}
