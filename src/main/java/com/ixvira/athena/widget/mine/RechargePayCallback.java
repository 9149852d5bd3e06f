/*
 * Forwards a successful payment from the PayCallBack base to RechargeActivity.checkRechargeResult.
 * The base class receives the separate Activity argument.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;

import com.ixvira.seiya.alipay.PayCallBack;

class RechargePayCallback extends PayCallBack {

    private final RechargeActivity rechargeActivity;

    @Override
    public void onPaySuccess() {
        rechargeActivity.checkRechargeResult();
    }

    RechargePayCallback(RechargeActivity rechargeActivity, Activity activity) {
        super(activity);
        this.rechargeActivity = rechargeActivity;
    }
}
