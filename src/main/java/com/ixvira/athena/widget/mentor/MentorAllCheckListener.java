/*
 * Reacts to the all button. Checking it selects filter 0 and clears the radio group of filter
 * buttons, and unchecking it does nothing.
 */
package com.ixvira.athena.widget.mentor;

import android.widget.CompoundButton;

class MentorAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MentorFragment fragment;

    MentorAllCheckListener(MentorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.selectFilter(0);
            try {
                // Clearing the group unchecks whichever single filter was chosen, which leaves
                // only the all button checked.
                fragment.filterGroup.clearCheck();
            } catch (Exception e) {
            }
        }
    }
}
