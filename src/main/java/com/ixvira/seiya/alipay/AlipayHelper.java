/*
 * Builds Alipay's quoted key=value order string, runs the blocking PayTask on a new thread and
 * pulls out the resultStatus code. The code is posted to the PayCallBack, whose handler runs on
 * the main looper.
 */
package com.ixvira.seiya.alipay;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付辅助类
 */
public class AlipayHelper {

    /**
     * 发起一个支付宝支付，结果交给 callBack
     * @param amount 金额，单位元
     */
    public static void pay(String tradeNo, String subject, String body, double amount, final PayCallBack callBack) {
        // The double is concatenated as Java prints it, so 12 becomes "12.0" and 0.5 becomes
        // "0.5".
        final String orderInfo = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + amount + "\"";
        // PayTask 会阻塞，不能在主线程调用
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(callBack.activity).pay(orderInfo, true);
                // The message's what is 0 and its obj is the status string, delivered on the
                // callback's main looper.
                callBack.obtainMessage(0, resultStatus(result)).sendToTarget();
            }
        }.start();
    }

    /** "resultStatus={9000};memo={};result={...}" 中的 9000 */
    static String resultStatus(String result) {
        // "resultStatus={" is 14 characters long, so start is 14. The next '}' is at index 18,
        // which gives substring(14, 18) = "9000".
        int start = result.indexOf("resultStatus={") + "resultStatus={".length();
        return result.substring(start, result.indexOf('}', start));
    }
}
