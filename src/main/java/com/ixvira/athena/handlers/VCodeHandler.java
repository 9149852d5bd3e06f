/*
 * Runs a once-per-second countdown on a get-code button: each message shows the seconds left,
 * disables the button and schedules the next tick, until the count reaches zero and the button is
 * re-enabled.
 */
package com.ixvira.athena.handlers;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.ixvira.athena.R;

import java.lang.ref.WeakReference;

public class VCodeHandler extends Handler {
    private int second = 60;
    /**
     * Held weakly so pending ticks do not keep the button alive; a cleared reference makes the
     * tick do nothing and stop.
     */
    private WeakReference<Button> wr;

    public VCodeHandler(Button btn) {
        wr = new WeakReference<>(btn);
    }

    @Override public void handleMessage(Message msg) {
        Button btn = wr.get();
        if (btn != null) {
            if (second <= 0) {
                second = 60;
                btn.setEnabled(true);
                btn.setText(R.string.reg_getCode_tips);
            } else {
                btn.setText(String.format(second + "秒后重新获取"));
                btn.setEnabled(false);
                // From 60, the first tick shows 60, then second drops to 59 one second later.
                sendEmptyMessageDelayed(0, 1000);
            }
            second--;
        }
    }

    public void cancle() {
        // The next pending tick then takes the reset branch and stops the countdown.
        second = 0;
        Button btn = wr.get();
        if (btn != null) {
            btn.setEnabled(false);
            btn.setText(R.string.reg_getCode_tips);
        }
    }
}
