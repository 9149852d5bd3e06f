/*
 * When the name field loses focus, this listener shows a long warning toast unless
 * LinkHandler.hasMinLength accepts it with a minimum of 2. WithdrawAccountTextWatcher uses the
 * same check to enable submit.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.athena.helper.LinkHandler;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawAccountNameFocusListener implements View.OnFocusChangeListener {

    final WithdrawAccountActivity activity;

    WithdrawAccountNameFocusListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && !LinkHandler.hasMinLength(activity.nameEdit, 2)) {
            ToastUtils.showLong(activity.application2, "请输入正确的姓名，注意与用户姓名、支付宝账户姓名保持一致！");
        }
    }
}
