/*
 * Forwards each wheel change to DateChooseDialog.updateSelection with the wheel and its new index.
 * The old value is dropped, so the dialog only sees the current position.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.views.wheel.OnWheelChangedListener;
import com.ixvira.athena.views.wheel.WheelView;

class DateWheelListener implements OnWheelChangedListener {

    final DateChooseDialog dialog;

    DateWheelListener(DateChooseDialog param) {
        dialog = param;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.updateSelection(wheel, newValue);
    }
}
