/*
 * Re-validates the whole recovery form after every edit. The submit button is enabled only when
 * the code field is non-empty, the phone passes FormatValidator, and both passwords are non-empty
 * and pass isSamePassword.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvira.seiya.util.FormatValidator;

class FindBackPassTextWatcher implements TextWatcher {
    final FindBackPassActivity findBackPassActivity;

    FindBackPassTextWatcher(final FindBackPassActivity activity) {
        super();
        findBackPassActivity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // empty action
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // empty action
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Every field is read fresh, not just the edited one, so one watcher instance can serve
        // all four inputs.
        final boolean vcodeEmpty = TextUtils.isEmpty(findBackPassActivity.vcodeEdit.getText().toString());
        final boolean phoneNumberValid = FormatValidator.isValidPhone(findBackPassActivity.phoneEdit.getText().toString());
        final String passStr = findBackPassActivity.passwordEdit.getText().toString();
        final String rePassStr = findBackPassActivity.confirmPasswordEdit.getText().toString();
        // The length checks come before isSamePassword, so short-circuiting means it is never
        // called with an empty password; any single failing check disables the button.
        if(vcodeEmpty || !phoneNumberValid || passStr.length() == 0 || rePassStr.length() == 0 || !FormatValidator.isSamePassword(passStr,
                rePassStr)) {
            findBackPassActivity.submitButton.setEnabled(false);
        } else {
            findBackPassActivity.submitButton.setEnabled(true);
        }
    }
}
