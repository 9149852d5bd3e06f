// Stand-in for the Alipay SDK's PayTask: pay() answers "not paid (user cancelled)", resultStatus 6001; only tests set paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set by tests alone: the next payments answer resultStatus 9000. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
