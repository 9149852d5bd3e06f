/*
 * Close button handler for the appointment detail screen. It reports
 * UserConstant.ACTIVITY_RES_CALL_SUCCESS as the result code to the caller and then finishes the
 * screen.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.athena.utils.UserConstant;

/**
 * Mine topic appointing view close click listener
 */
class DetailCloseListener implements View.OnClickListener {

    final MineMentorAppDetailActivity activity;

    DetailCloseListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(UserConstant.ACTIVITY_RES_CALL_SUCCESS);
        activity.finish();
    }
}
