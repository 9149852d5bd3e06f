/*
 * Drives a 60-second resend countdown on a button by reposting a message to itself every second,
 * holding the button weakly.
 */
package com.ixvira.athena.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.ixvira.athena.R;

import java.lang.ref.WeakReference;

public class CountdownHandler extends Handler{
    // 按钮的弱引用
    private WeakReference<Button> buttonRef;
    private int secondsLeft = 60;

    public CountdownHandler(Button button) {
        buttonRef = new WeakReference<>(button);
    }

    public void finish() {
        // A message still queued then sees 0 and re-enables the button.
        secondsLeft = 0;
        Button button = buttonRef.get();

        if (button != null) {
            button.setEnabled(false);
            button.setText(R.string.reg_getCode_tips);
        }
        return;
    }

    public void handleMessage(Message msg) {
        Button button = buttonRef.get();
        if (button != null) {
            // While secondsLeft is positive, each message shows it and schedules the next one a
            // second later; at 0 the button is enabled again and nothing is scheduled, which ends
            // the loop.
            if (secondsLeft <= 0) {
                secondsLeft = 60;
                button.setEnabled(true);
                button.setText(R.string.reg_getCode_tips);
            } else {
                button.setText(String.format(secondsLeft + "秒后重新获取"));
                button.setEnabled(false);
                sendEmptyMessageDelayed(0, 1000);
            }
            secondsLeft--;
        }
    }
}
