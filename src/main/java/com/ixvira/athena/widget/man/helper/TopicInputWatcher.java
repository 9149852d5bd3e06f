/*
 * Watches the topic form fields of EditTopicHelper. After each edit it sets the helper's submit
 * button from isValid.
 */
package com.ixvira.athena.widget.man.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button while the topic form is valid.
 */
class TopicInputWatcher implements TextWatcher {

    private final EditTopicHelper helper;

    TopicInputWatcher(EditTopicHelper helper) {
        this.helper = helper;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so the button follows deletions as well as additions.
        helper.submitButton.setEnabled(helper.isValid());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
