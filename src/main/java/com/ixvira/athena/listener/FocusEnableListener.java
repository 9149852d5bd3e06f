/*
 * Keeps the given view enabled only while the watched view has focus.
 */
package com.ixvira.athena.listener;

import android.view.View;

public class FocusEnableListener implements View.OnFocusChangeListener{
    private View view;
    public FocusEnableListener(View view) {
        this.view = view;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        view.setEnabled(hasFocus);
    }

}
