/*
 * Submits the registration form when the keyboard's Done action fires, by calling
 * RegisterActivity.onSubmitClicked.
 */
package com.ixvira.athena.widget.mine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class RegisterEditorActionListener implements OnEditorActionListener {

    private final RegisterActivity activity;

    RegisterEditorActionListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            activity.onSubmitClicked();
        }
        // Returning false in every case leaves the action to the default handling, such as closing
        // the keyboard.
        return false;
    }
}
