package com.ixvira.athena.widget.man;

import com.ixvira.athena.views.wheel.OnWheelChangedListener;
import com.ixvira.athena.views.wheel.WheelView;

/**
 * Passes each change of the wheel to the dialog with the new position.
 */
class WorkExpWheelListener implements OnWheelChangedListener {

    final WorkExpChooseDialog dialog;

    WorkExpWheelListener(WorkExpChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.selectItem(wheel, newValue);
    }
}
