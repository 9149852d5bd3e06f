/*
 * Switches a password field between masked and plain text when its icon is clicked, changing the
 * icon to match.
 */
package com.ixvira.athena.listener;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvira.athena.R;

public class PasswordVisibilityListener implements View.OnClickListener {
    private boolean visible;
    EditText editText;

    public PasswordVisibilityListener(EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        Editable editable = editText.getText();

        // A click on an empty field does nothing, leaving visible and the icon as they were.
        if (!TextUtils.isEmpty(editable.toString())) {

            ImageView iv = (ImageView) v;

            // visible means the text is shown now, so this branch masks it again.
            if (visible) {
                iv.setImageResource(R.drawable.clear_visibility);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Only the reveal branch changes the input type, setting it to plain text.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                iv.setImageResource(R.drawable.ic_clear_visibility_off);
            }
            // The cursor is put back at the end of the text after the change.
            editText.setSelection(editable.length());
            visible = !visible;
        }
    }
}
