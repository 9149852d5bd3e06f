/*
 * Re-checks all three withdrawal account fields after any edit. It enables the submit button only
 * when the account is a phone number or an email, the ID card passes isIdCard and the name passes
 * hasMinLength with 2.
 */
package com.ixvira.athena.widget.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvira.athena.helper.LinkHandler;
import com.ixvira.seiya.util.FormatValidator;

class WithdrawAccountTextWatcher implements TextWatcher {

    final WithdrawAccountActivity activity;

    WithdrawAccountTextWatcher(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // It reads all three fields and ignores the Editable argument, so an edit in any one field
        // also re-evaluates the other two.
        String idCard = activity.idCardEdit.getText().toString();
        String alipayAccount = activity.accountEdit.getText().toString();


        boolean isAlipayValid = FormatValidator.isPhone(alipayAccount) || FormatValidator.isEmail(alipayAccount);
        boolean isIdCardValid = FormatValidator.isIdCard(idCard);
        boolean isNameValid = LinkHandler.hasMinLength(activity.nameEdit, 2);

        activity.submitButton.setEnabled(isAlipayValid && isIdCardValid && isNameValid);
    }
}
