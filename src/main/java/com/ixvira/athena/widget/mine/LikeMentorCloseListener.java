/*
 * Close button handler that reports RESULT_OK before finishing, so the screen that opened this one
 * gets an OK result on every close.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.view.View;

class LikeMentorCloseListener implements View.OnClickListener {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorCloseListener(final LikeMentorActivity activity) {
        super();
        likeMentorActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        likeMentorActivity.setResult(Activity.RESULT_OK);
        likeMentorActivity.finish();
    }
}
