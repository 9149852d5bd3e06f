/*
 * Lets the keyboard's Done action on the change-password form trigger the same submit as the
 * button.
 */
package com.ixvira.athena.widget.mine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final MineChangePassActivity activity;

    EditorActionHandler(final MineChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Done on the confirmation field submits, like the button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs
        // after submit.
        return false;
    }
}
