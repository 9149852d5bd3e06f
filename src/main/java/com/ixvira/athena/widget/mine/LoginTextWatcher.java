/*
 * Keeps the login button in step with the phone and password fields.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the login button while both the phone and the password hold text.
 */
class LoginTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;

    LoginTextWatcher(final LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than s, so one watcher serves either field; text in only one
        // keeps the button disabled. Only emptiness is checked, not format.
        loginActivity.loginButton.setEnabled(!TextUtils.isEmpty(loginActivity.phoneEdit.getText())
                && !TextUtils.isEmpty(loginActivity.passwordEdit.getText()));
    }
}
