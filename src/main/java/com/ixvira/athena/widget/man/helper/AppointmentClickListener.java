/*
 * Handles a click on the mentor header when exactly one appointment is open. It starts the
 * appointment detail screen that IntentFactory builds from the mentor's appointment id, with the
 * helper's activity as context.
 */
package com.ixvira.athena.widget.man.helper;

import android.view.View;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MentorDisplayData;

class AppointmentClickListener implements View.OnClickListener {
    final ManagerHelper helper;
    final MentorDisplayData mentor;

    AppointmentClickListener(ManagerHelper h, MentorDisplayData m) {
        helper = h;
        mentor = m;
    }

    @Override
    public void onClick(View view) {
        helper.activity.startActivity(IntentFactory.mineMentorAppDetail(mentor.getApmtId(), helper.activity));
    }
}
