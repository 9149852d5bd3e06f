/*
 * Message handler for the appointment detail screen. Message 1 requests the appointment detail for
 * the activity's apmtId, and the reply goes to its detailCallback.
 */
package com.ixvira.athena.widget.mine;

import android.os.Handler;
import android.os.Message;

/**
 * Mentor appointment detail handler
 */
class MentorAppDetailHandler extends Handler {

    final MineMentorAppDetailActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * this handler must be created on a thread with a looper.
     */
    MentorAppDetailHandler(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.appointmentApi.getAppointDetail(activity.apmtId, activity.detailCallback);
                break;
        }
        super.handleMessage(msg);
    }
}
