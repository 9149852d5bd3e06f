package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvira.athena.R;

/**
 * Mine call button click listener
 */
class CallButtonClickListener implements View.OnClickListener {

    final MineMentorAppDetailActivity activity;

    CallButtonClickListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String dialNumber = activity.getResources().getString(R.string.call_num);
        // Dials R.string.call_num with ACTION_CALL, which needs CALL_PHONE, and then finishes
        // the activity.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNumber)));
        activity.finish();
    }
}
