/*
 * Keeps the recharge screen's submit button in step with the amount field: it is enabled whenever
 * the field holds any text.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the recharge button while an amount is typed.
 */
class AmountTextWatcher implements TextWatcher {

    private final RechargeActivity activity;

    AmountTextWatcher(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked, so any non-empty text enables the button, "0" included.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
