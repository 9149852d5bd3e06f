/*
 * Enables the given view while the watched input has focus and disables it when focus leaves.
 */
package com.ixvira.athena.listeners;

import android.view.View;

public class InputFoucusTips implements View.OnFocusChangeListener {
    private View view;

    public InputFoucusTips(View view) {
        this.view = view;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        view.setEnabled(hasFocus);
    }
}
