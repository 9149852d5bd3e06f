/*
 * Turns the keyboard's done, send or next action in the comment box into a comment submission on
 * the owning activity.
 */
package com.ixvira.athena.widget.read;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ReadCommentEditorListener implements TextView.OnEditorActionListener {
    
    final ReadCommentActivity activity;

    ReadCommentEditorListener(ReadCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.submitComment();
        }
        
        // Returning false leaves the action unconsumed, so the editor still applies its default
        // handling.
        return false;
    }
}
