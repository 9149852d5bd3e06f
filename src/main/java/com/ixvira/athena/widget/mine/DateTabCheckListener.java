package com.ixvira.athena.widget.mine;

import android.widget.RadioGroup;

import com.ixvira.athena.R;

/**
 * Date tab checked change listener
 */
class DateTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MineDateActivity activity;

    DateTabCheckListener(MineDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only views that carry an Integer tag act as tabs. The tag indexes both statusValues and
        // statusNames.
        if (activity.findViewById(checkedId) != null &&
                activity.findViewById(checkedId).getTag() != null) {
            int tag = (Integer) activity.findViewById(checkedId).getTag();
            // Rechecking the current tab does nothing unless initialLoad is set. The flag is
            // cleared once it is used.
            if (tag != activity.checkedTab || activity.initialLoad) {
                activity.initialLoad = false;
                activity.checkedTab = tag;
                activity.statusType = activity.statusValues[tag];
                activity.refresh();

                // Tab 0 leaves the title prefix empty. Other tabs insert their title followed by
                // 的.
                String currentTab = activity.checkedTab == 0 ? "" :
                        activity.statusNames[activity.checkedTab] + "的";
                activity.emptyTextView.setText(String.format(
                        activity.getString(R.string.desc_no_appointment), currentTab));

                activity.scrollTabIntoView(checkedId);
            }
        }
    }
}
