/*
 * After each edit, measures the content field's text and shows a long toast once it exceeds 999
 * characters. The other two watcher callbacks do nothing, and nothing here trims the text.
 */
package com.ixvira.athena.widget.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvira.seiya.util.ToastUtils;

class TextLengthWatcher2 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        
        String content = activity.contentEdit.getText().toString();
        int length = 0;
        // An empty field keeps length 0, so no toast is shown.
        if (!TextUtils.isEmpty(content)) {
            length = activity.contentEdit.getText().toString().length();
        }
        // For example, 1000 characters shows the toast on that edit and on every later one, while
        // 999 characters shows nothing.
        if (length > 999) {
            ToastUtils.showLong(activity.application2, "字数最多1000字");
        }
    }
    
    TextLengthWatcher2(CommunityAddTextActivity owner) {
        activity = owner;
    }
    
    final CommunityAddTextActivity activity;

}
