/*
 * Drives the animated "computing result" footer for GuideStudent1Activity: messages 0 to 3 set the
 * text with that many trailing dots and call scheduleStart for the next tick, and any other value
 * ends the animation.
 */
package com.ixvira.athena.widget.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ComputeHandler extends Handler {
    final GuideStudent1Activity activity;

    ComputeHandler(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.footerView.setText("正在计算结果");
                activity.scheduleStart();
                return;
            case 1:
                activity.footerView.setText("正在计算结果.");
                activity.scheduleStart();
                return;
            case 2:
                activity.footerView.setText("正在计算结果..");
                activity.scheduleStart();
                return;
            case 3:
                activity.footerView.setText("正在计算结果...");
                activity.scheduleStart();
                return;
            // DotsTicker sends the raw tick count from 9 on, so values of 9 and up land here,
            // showing the finished text and revealing the two panels the computing step hid.
            default:
                activity.footerView.setText("计算匹配完成");
                activity.firstPanel.setVisibility(View.VISIBLE);
                activity.secondPanel.setVisibility(View.VISIBLE);
                return;
        }
    }
}
