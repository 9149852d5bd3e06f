package com.ixvira.athena.widget.man;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the save button while the title, description and intro are all filled in.
 */
class FormTextWatcher implements TextWatcher {

    private final AboutMeActivity activity;

    FormTextWatcher(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitButton.setEnabled(activity.isFormValid());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
