/*
 * Watches the introduction field of ApplyPerIntFragment. After each edit it sets the host
 * activity's submit button through enableSubmit or disableSubmit, based on the fragment's isValid.
 */
package com.ixvira.athena.widget.man;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the apply button while the introduction is long enough.
 */
class IntroTextWatcher implements TextWatcher {

    private final ApplyPerIntFragment fragment;

    IntroTextWatcher(ApplyPerIntFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so the button follows deletions as well as additions.
        if (fragment.isValid()) {
            fragment.activity.enableSubmit();
        } else {
            fragment.activity.disableSubmit();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
