/*
 * When the account field in WithdrawAccountActivity loses focus, this listener shows a long toast
 * unless the text is a phone number or an email. It only shows the toast and never changes the
 * field or the submit button.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawAccountAlipayFocusListener implements View.OnFocusChangeListener {

    final WithdrawAccountActivity activity;

    WithdrawAccountAlipayFocusListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = activity.accountEdit.getText().toString();
            if (!FormatValidator.isPhone(text) && !FormatValidator.isEmail(text)) {
                ToastUtils.showLong(activity.application2, "请输入正确的支付宝账号！使用手机号或是邮箱！");
            }
        }
    }
}
