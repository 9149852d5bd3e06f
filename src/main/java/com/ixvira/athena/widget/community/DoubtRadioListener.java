/*
 * Re-evaluates the report screen's submit state whenever the checked reason radio button changes.
 */
package com.ixvira.athena.widget.community;

import android.widget.RadioGroup;

class DoubtRadioListener implements RadioGroup.OnCheckedChangeListener {

    final CommunityDoubtActivity doubtActivity;

    DoubtRadioListener(CommunityDoubtActivity doubtActivity) {
        this.doubtActivity = doubtActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        doubtActivity.updateSubmitState();
    }
}
