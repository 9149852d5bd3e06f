package com.ixvira.athena.widget.mentor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the question has; the form asks for at least 20.
 */
class WordCountWatcher implements TextWatcher {
    final TopicBuyActivity activity;

    WordCountWatcher(TopicBuyActivity activity) {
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
        activity.counterView.setText(s.length() + "/20");
    }
}
