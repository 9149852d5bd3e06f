package com.ixvira.athena.widget.mine;

/**
 * Runnable that asks the handler to request the appointment detail
 */
class DetailDelayedRunnable implements Runnable {

    final MineMentorAppDetailActivity activity;

    DetailDelayedRunnable(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends message 1 so the detail request runs on the handler's looper.
        activity.handler.sendEmptyMessage(1);
    }
}
