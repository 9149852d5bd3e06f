/*
 * A TextWatcher that acts only after each edit, toggling the given view between VISIBLE and
 * INVISIBLE by the text's length.
 */
package com.ixvira.athena.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the field's clear button only while the field holds text.
 */
public class ClearButtonWatcher implements TextWatcher {
    private View clearButton;

    public ClearButtonWatcher(View clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field's width
        // does not jump as text appears.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
