/*
 * Updates the character counter of the picture post's text field after every edit, showing the
 * current length over 40.
 */
package com.ixvira.athena.widget.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommunityAddPicTextWatcher implements TextWatcher {
    final CommunityAddPicActivity activity;

    CommunityAddPicTextWatcher(CommunityAddPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int count = 0;
        // Reads the field itself rather than the Editable. An empty field counts as 0, and 12
        // typed characters show 12/40.
        if (!TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            count = activity.contentEdit.getText().toString().length();
        }
        int max_len = 40;
        activity.hintText.setText(count + "/" + max_len);
    }
}
