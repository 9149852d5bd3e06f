/*
 * Watches the vote post's content field and shows a long toast whenever the text is longer than
 * 999 characters after an edit; it only warns and never trims the text.
 */
package com.ixvira.athena.widget.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvira.seiya.util.ToastUtils;

class TextLengthWatcher implements TextWatcher {
        final CommunityAddVoteActivity activity;

        TextLengthWatcher(CommunityAddVoteActivity communityAddActivity) {
            this.activity = communityAddActivity;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = 0;
            // Reads the activity's field directly and does not use the Editable argument.
            String content = activity.contentEdit.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                number = activity.contentEdit.getText().toString().length();
            }
            // At exactly 1000 characters the warning already shows: typing the 1000th character
            // triggers it, and every further edit shows it again.
            if (number > 999) {
                ToastUtils.showLong(activity.application2, "字数最多1000字");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }
