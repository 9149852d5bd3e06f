package com.ixvira.athena.listeners;

import android.text.Editable;
import android.view.View;

import com.ixvira.seiya.utils.StringUtils;

public class PhoneCodeWatcher extends ClearWatcher {
    private View getCodeBtn;

    public PhoneCodeWatcher(View clearView, View getCodeBtn) {
        super(clearView);
        this.getCodeBtn = getCodeBtn;
    }

    @Override public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        super.afterTextChanged(s);
        // The get-code button is enabled only while the whole text passes StringUtils.isPhone.
        getCodeBtn.setEnabled(StringUtils.isPhone(s.toString()));
    }
}
