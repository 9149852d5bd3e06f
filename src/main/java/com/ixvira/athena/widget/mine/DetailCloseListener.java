package com.ixvira.athena.widget.mine;

import android.view.View;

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
        // Result code 28678 goes to the caller instead of a standard RESULT_ constant.
        activity.setResult(28678);
        activity.finish();
    }
}
