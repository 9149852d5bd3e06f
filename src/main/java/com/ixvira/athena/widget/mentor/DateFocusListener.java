package com.ixvira.athena.widget.mentor;

import android.view.View;

/**
 * Focusing the time field opens the date picker, as tapping it does.
 */
class DateFocusListener implements View.OnFocusChangeListener {
    final TopicBuyActivity activity;

    DateFocusListener(TopicBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.onClick(v);
        }
    }
}
