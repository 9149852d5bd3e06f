/*
 * When a preset price radio button becomes checked, this empties and un-highlights the custom
 * price box, then drops focus and the keyboard. The reset comes first, so PriceFocusListener finds
 * an empty box and keeps the preset.
 */
package com.ixvira.athena.widget.man.helper;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PriceCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditTopicHelper helper;

    PriceCheckListener(EditTopicHelper h){
        helper = h;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 when the group is cleared by PriceFocusListener, and that case is
        // skipped.
        if(checkedId != -1 && ((RadioButton)helper.findView(checkedId)).isChecked()){
            helper.resetPriceInput();
            helper.clearFocusAndHideKeyboard();
        }
    }
}
