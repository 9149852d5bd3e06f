/*
 * Receives the status that AlipayHelper posts from its worker thread, shows a toast for the
 * outcome on the main thread, and calls onPaySuccess only for "9000".
 */
package com.ixvira.seiya.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvira.seiya.util.ToastUtils;

/**
 * 支付宝支付结果回调，在主线程收到 AlipayHelper 传来的 resultStatus：9000 成功，8000 确认中，6001 取消，其余失败。
 */
public abstract class PayCallBack extends Handler {
    protected final Activity activity;

    public PayCallBack(Activity activity) {
        // It binds to the main looper whatever thread creates it, so the toasts and onPaySuccess
        // always run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public abstract void onPaySuccess();

    @Override
    public void handleMessage(Message msg) {
        // msg.what is not checked, and obj must be a String or this cast fails.
        String status = (String) msg.obj;
        if ("9000".equals(status)) {
            ToastUtils.showShort(activity, "支付成功");
            onPaySuccess();
        } else if ("8000".equals(status)) {
            ToastUtils.showShort(activity, "支付结果确认中");
        } else if ("6001".equals(status)) {
            ToastUtils.showShort(activity, "支付取消");
        } else {
            // A null status also ends up here, because a literal's equals(null) is false.
            ToastUtils.showShort(activity, "支付失败");
        }
    }
}
