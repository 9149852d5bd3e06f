/*
 * Watches a phone-number field: it keeps the parent's clear-button behavior and also enables the
 * get-code button only when the full text is a valid phone number.
 */
package com.ixvira.athena.listeners;

import android.text.Editable;
import android.view.View;

import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.seiya.util.FormatValidator;

public class PhoneCodeWatcher extends ClearButtonWatcher {
    private View getCodeBtn;

    public PhoneCodeWatcher(View clearView, View getCodeBtn) {
        super(clearView);
        this.getCodeBtn = getCodeBtn;
    }

    @Override public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        super.afterTextChanged(s);
        // The get-code button is enabled only while the whole text passes FormatValidator.isPhone.
        getCodeBtn.setEnabled(FormatValidator.isPhone(s.toString()));
    }
}
