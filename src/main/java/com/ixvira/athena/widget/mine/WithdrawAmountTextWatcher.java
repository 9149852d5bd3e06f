/*
 * Enables WithdrawActivity's submit button only when hasMinLength accepts the account field with 5
 * and the amount field holds an integer of at least 10.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvira.athena.helper.LinkHandler;

class WithdrawAmountTextWatcher implements TextWatcher {

    final WithdrawActivity activity;

    WithdrawAmountTextWatcher(WithdrawActivity activity) {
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

        String amountValue = activity.amountEdit.getText().toString();
        int amount;
        // Empty text, or anything Integer.valueOf rejects such as "12.5" or a value beyond int
        // range, counts as 0. So "9" and "abc" both keep submit disabled, while "10" can enable
        // it.
        try {
            amount = (amountValue.length() == 0) ? 0 : Integer.valueOf(amountValue);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        activity.submitButton.setEnabled(LinkHandler.hasMinLength(activity.accountEdit, 5) && (amount >= 10));
    }
}
