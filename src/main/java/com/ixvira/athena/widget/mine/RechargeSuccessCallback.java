/*
 * Ends the recharge flow when the server replies. Any response body, whatever its content, clears
 * the pay-success flag in AppPrefs, and then RechargeActivity finishes with RESULT_OK.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Context;

import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.seiya.service.BaseResponseListener;

class RechargeSuccessCallback extends BaseResponseListener {

    private final RechargeActivity activity;

    RechargeSuccessCallback(RechargeActivity rechargeActivity, Context context) {
        super(context);
        this.activity = rechargeActivity;
    }

    @Override
    public void onResponse(String s) {
        AppPrefs.setPaySucc(activity.application2, false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
