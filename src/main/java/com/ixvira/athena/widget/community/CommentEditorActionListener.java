/*
 * Submits the comment when the soft keyboard's Done, Send or Next action fires.
 */
package com.ixvira.athena.widget.community;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final CommunityDetailActivity detailActivity;

    CommentEditorActionListener(CommunityDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
                detailActivity.submitComment();
                // Returns false even after submitting, so the action is not reported as consumed
                // and the IME's default handling still runs.
                return false;
            default:
        }
        return false;
    }
}
