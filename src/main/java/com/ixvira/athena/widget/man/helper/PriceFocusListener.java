/*
 * When the custom price box loses focus with text in it, an accepted value is highlighted, stored
 * in lastPrice and clears the preset price group. That clear reaches PriceCheckListener as -1, so
 * the typed value stays.
 */
package com.ixvira.athena.widget.man.helper;

import android.text.TextUtils;
import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener {
    final EditTopicHelper helper;

    PriceFocusListener(EditTopicHelper h){
        helper = h;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus == false && !TextUtils.isEmpty(helper.priceEdit.getText().toString())){
            int input = Integer.valueOf(helper.priceEdit.getText().toString());
            // Accepts 1 to 1000, as isValid does. For example, 1500 is replaced by the last
            // accepted price, or left as typed while lastPrice is still -1.
            if(input > 0 && input < 1001){
                helper.highlightPriceInput();
                helper.lastPrice = input;
                helper.priceGroup.clearCheck();
            } else {
                if(helper.lastPrice > 0){
                    helper.priceEdit.setText(String.valueOf(helper.lastPrice));
                }
            }
        }
    }
}
