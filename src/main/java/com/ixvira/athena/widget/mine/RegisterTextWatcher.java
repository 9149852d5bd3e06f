/*
 * Keeps the submit button enabled only while the form is complete. After any text change, the
 * phone input must pass FormatValidator.isValidPhone and the vcode input must hold exactly 6
 * characters.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvira.seiya.util.FormatValidator;

class RegisterTextWatcher implements TextWatcher {

    private final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a 5- or 7-character code disables the button even when the phone number is
        // valid.
        boolean vcodeValid = activity.vcodeInput.getText().toString().length() == 6;
        boolean phoneValid = FormatValidator.isValidPhone(activity.phoneInput.getText().toString());
        activity.submitButton.setEnabled(phoneValid && vcodeValid);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
