/*
 * When the custom duration box loses focus with text in it, an accepted value is highlighted,
 * stored in lastDuration and clears the preset radio group. That clear reaches
 * DurationCheckListener as -1, so the typed value stays.
 */
package com.ixvira.athena.widget.man.helper;

import android.text.TextUtils;
import android.view.View;

class DurationFocusListener implements View.OnFocusChangeListener {
    final EditTopicHelper helper;

    DurationFocusListener(EditTopicHelper h){
        helper = h;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus == false && !TextUtils.isEmpty(helper.durationEdit.getText().toString())){
            int input = Integer.valueOf(helper.durationEdit.getText().toString());
            // Accepts 1 to 180, as isValid does. For example, 200 is replaced by the last accepted
            // value, or left as typed while lastDuration is still -1.
            if(input > 0 && input < 181){
                helper.highlightDurationInput();
                helper.lastDuration = input;
                helper.durationGroup.clearCheck();
            } else {
                if(helper.lastDuration > 0){
                    helper.durationEdit.setText(String.valueOf(helper.lastDuration));
                }
            }
        }
    }
}
