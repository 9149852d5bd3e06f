/*
 * When the ID card field loses focus, this listener shows a long warning toast if
 * FormatValidator.isIdCard rejects its text. Gaining focus does nothing, and the field's content
 * is never changed.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawAccountIdCardFocusListener implements View.OnFocusChangeListener {

    final WithdrawAccountActivity activity;

    WithdrawAccountIdCardFocusListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = activity.idCardEdit.getText().toString();
            if (!FormatValidator.isIdCard(text)) {
                ToastUtils.showLong(activity.application2, "请输入正确的身份证号！");
            }
        }
    }
}
