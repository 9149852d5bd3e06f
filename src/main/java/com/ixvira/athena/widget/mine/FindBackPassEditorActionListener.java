/*
 * Calls submitFindPass when the keyboard's Done action fires. Returning false leaves the event
 * unconsumed, so the system's default handling of the action still runs.
 */
package com.ixvira.athena.widget.mine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FindBackPassEditorActionListener implements TextView.OnEditorActionListener {
    final FindBackPassActivity findBackPassActivity;

    FindBackPassEditorActionListener(final FindBackPassActivity activity) {
        super();
        findBackPassActivity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            findBackPassActivity.submitFindPass();
        }
        return false;
    }
}
