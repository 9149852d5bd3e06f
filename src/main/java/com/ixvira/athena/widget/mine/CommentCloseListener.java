/*
 * Close button handler for the comment screen. It reports RESULT_OK to the caller and finishes the
 * activity.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

/**
 * Comment close click listener
 */
class CommentCloseListener implements View.OnClickListener {

    final MineCommentActivity activity;

    CommentCloseListener(MineCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the calling screen receives it.
        activity.setResult(activity.RESULT_OK);
        activity.finish();
    }
}
