/*
 * Touch listener for the detail screen that takes no action on events.
 */
package com.ixvira.athena.widget.community;

import android.view.MotionEvent;
import android.view.View;

class CommunityDetailTouchListener implements View.OnTouchListener {

    final CommunityDetailActivity detailActivity;

    CommunityDetailTouchListener(CommunityDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves every touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
