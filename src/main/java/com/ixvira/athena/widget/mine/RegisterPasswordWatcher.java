/*
 * In the password step of registration, enables submit only while FormatValidator accepts the
 * typed password.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvira.seiya.util.FormatValidator;

/**
 * Step two of registration: the submit button is enabled while the password is valid.
 */
class RegisterPasswordWatcher implements TextWatcher {

    private final RegisterActivity activity;

    RegisterPasswordWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads passwordInput rather than s and rechecks the whole password after each edit, so
        // deleting a character can disable the button again.
        activity.submitButton.setEnabled(FormatValidator.isValidPassword(activity.passwordInput.getText().toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
