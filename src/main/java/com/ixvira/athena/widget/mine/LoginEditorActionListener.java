/*
 * Lets the keyboard's Done action start the same login attempt as the login button.
 */
package com.ixvira.athena.widget.mine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity loginActivity;

    LoginEditorActionListener(final LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Done on the password field logs in, like the button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginActivity.attemptLogin();
        }
        // False leaves the action unconsumed, so the default Done handling continues after
        // attemptLogin.
        return false;
    }
}
