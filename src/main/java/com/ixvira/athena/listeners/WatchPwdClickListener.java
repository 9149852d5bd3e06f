/*
 * Switches a password field between hidden and visible text on each click of an eye icon, swapping
 * the icon image to match and keeping the cursor at the end of the text.
 */
package com.ixvira.athena.listeners;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvira.athena.R;

public class WatchPwdClickListener implements View.OnClickListener {
    EditText pwdText;
    /**
     * False at start, meaning the text is hidden; it flips only on clicks made while the field has
     * text.
     */
    private boolean isWatch;

    public WatchPwdClickListener(EditText pwdText) {
        this.pwdText = pwdText;
    }

    @Override public void onClick(View v) {
        Editable pwd = pwdText.getText();
        // With an empty field the click does nothing, so the icon and isWatch stay in step.
        if (!TextUtils.isEmpty(pwd.toString())) {
            ImageView watchPass = (ImageView) v;
            if (isWatch) {
                watchPass.setImageResource(R.mipmap.ic_watch_on);
                pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Makes the field a plain-text input while the password is shown.
                pwdText.setInputType(InputType.TYPE_CLASS_TEXT);
                watchPass.setImageResource(R.mipmap.ic_watch_off);
            }
            // Puts the cursor back at the end of the text after the display change.
            pwdText.setSelection(pwd.length());
            isWatch = !isWatch;
        }
    }
}
