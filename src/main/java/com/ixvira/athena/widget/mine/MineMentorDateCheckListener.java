/*
 * Switches MineMentorDateActivity's appointment tab when a radio button is checked. The button's
 * Integer tag is the tab index, which picks a status from tabStatuses, updates the empty-list text
 * and triggers refresh.
 */
package com.ixvira.athena.widget.mine;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.ixvira.athena.R;

class MineMentorDateCheckListener implements OnCheckedChangeListener {

    private final MineMentorDateActivity activity;

    MineMentorDateCheckListener(MineMentorDateActivity mineMentorDateActivity) {
        this.activity = mineMentorDateActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Checked ids with no view or no tag are ignored, so the cast below never unboxes null.
        if (activity.findViewById(checkedId) == null || activity.findViewById(checkedId).getTag() == null)
            return;
        int index = (Integer) activity.findViewById(checkedId).getTag();
        // Re-checking the current tab returns early, so no redundant refresh is made.
        if (index == activity.lastSelected)
            return;
        // State is updated before refresh runs so anything it reads reflects the new tab.
        activity.lastSelected = index;
        activity.selectedStatus = activity.tabStatuses[index];
        // Tab 0 gets an empty prefix. For example, index 2 yields tabTitles[2] followed by 的,
        // which is formatted into desc_no_appointment.
        String prefix = (activity.lastSelected == 0) ? "" : activity.tabTitles[activity.lastSelected] + "的";
        activity.emptyTextView.setText(String.format(activity.getString(R.string.desc_no_appointment), prefix));
        activity.refresh();
    }
}
