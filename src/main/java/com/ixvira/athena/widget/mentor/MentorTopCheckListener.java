/*
 * Handles a choice in the filter radio group. It reads the filter position from the button's tag,
 * selects that filter and scrolls the row to the button.
 */
package com.ixvira.athena.widget.mentor;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class MentorTopCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MentorFragment fragment;

    MentorTopCheckListener(MentorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) fragment.getViewById(checkedId);
        // The call returns early when checkedId finds no button, or a button with no tag.
        if (radioButton == null || radioButton.getTag() == null) return;
        int position = (Integer) radioButton.getTag();
        // Only a checked button at a different position does anything, so choosing the current
        // filter again is ignored.
        if (radioButton.isChecked() && position != fragment.selectedPosition) {
            // Leaving filter 0 unchecks the all button, so the all button and the group are never
            // both shown as chosen.
            if (fragment.selectedPosition == 0) {
                fragment.allButton.setChecked(false);
            }
            fragment.selectFilter(position);
            fragment.scrollToTab(checkedId);
        }
    }
}
