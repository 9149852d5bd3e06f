/*
 * Click handler for the mentor appointment detail screen. It places a phone call to the number in
 * the call_num string resource and then closes the screen.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvira.athena.R;

/**
 * Mine call button click listener
 */
class CallClickListener implements View.OnClickListener {

    final MineMentorAppDetailActivity activity;

    CallClickListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String dialNumber = activity.getResources().getString(R.string.call_num);
        // ACTION_CALL starts the call directly instead of opening the dialer, so the app needs the
        // CALL_PHONE permission. The number gets the tel: scheme in front.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNumber)));
        activity.finish();
    }
}
