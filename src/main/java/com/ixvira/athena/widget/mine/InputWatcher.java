/*
 * Keeps the change-password submit button in step with the form's three text fields.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button while all three password fields hold text.
 */
class InputWatcher implements TextWatcher {
    final MineChangePassActivity activity;

    InputWatcher(final MineChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads all three fields rather than s, so one watcher works on any of them; old and new
        // filled with confirm empty keeps the button disabled.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(activity.oldPassword.getText())
                && !TextUtils.isEmpty(activity.newPassword.getText())
                && !TextUtils.isEmpty(activity.confirmPassword.getText()));
    }
}
