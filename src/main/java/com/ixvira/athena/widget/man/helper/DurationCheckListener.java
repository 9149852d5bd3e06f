/*
 * When a preset duration radio button becomes checked, this empties and un-highlights the custom
 * duration box, then drops focus and the keyboard. The reset comes first, so the focus listener
 * then finds an empty box and leaves the preset alone.
 */
package com.ixvira.athena.widget.man.helper;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class DurationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditTopicHelper helper;

    DurationCheckListener(EditTopicHelper h){
        helper = h;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 when the group is cleared, as DurationFocusListener does, and that case
        // is skipped.
        if(checkedId != -1 && ((RadioButton)helper.findView(checkedId)).isChecked()){
            helper.resetDurationInput();
            helper.clearFocusAndHideKeyboard();
        }
    }
}
