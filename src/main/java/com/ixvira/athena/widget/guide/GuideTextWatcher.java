/*
 * Keeps step one's Next panel enabled only while both the name and contact fields hold text,
 * checking again after every edit.
 */
package com.ixvira.athena.widget.guide;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Step one's Next is enabled only while both fields hold text.
 */
class GuideTextWatcher implements TextWatcher {
    final GuideStudent1Activity activity;

    GuideTextWatcher(GuideStudent1Activity activity) {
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
        // Both fields are read instead of s, so one watcher instance can serve either field.
        activity.firstPanel.setEnabled(!TextUtils.isEmpty(activity.nameEdit.getText())
                && !TextUtils.isEmpty(activity.contactEdit.getText()));
    }
}
