/*
 * Click handler on the appointment detail screen. It calls startCoaching on the activity each time
 * the view is tapped.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

/**
 * Mine detail action click listener
 */
class RetryClickListener implements View.OnClickListener {

    final MineMentorAppDetailActivity activity;

    RetryClickListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCoaching();
    }
}
