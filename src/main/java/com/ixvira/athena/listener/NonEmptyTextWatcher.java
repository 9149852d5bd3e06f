/*
 * Extends the clear-button watcher so a second button is enabled only while
 * FormatValidator.isValid accepts the current text.
 */
package com.ixvira.athena.listener;

import android.text.Editable;
import android.view.View;

import com.ixvira.seiya.util.FormatValidator;

public class NonEmptyTextWatcher extends ClearButtonWatcher {
    private View button;

    public NonEmptyTextWatcher(View clearButton, View button) {
        super(clearButton);
        this.button = button;
    }

    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        super.afterTextChanged(s);
        // This runs after every edit, clearing included.
        button.setEnabled(FormatValidator.isValid(s.toString()));
    }
}
