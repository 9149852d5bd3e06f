/*
 * Closes TopicOrderListActivity on click, setting RESULT_OK with no data Intent before finish, so
 * the caller sees a plain success result.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.view.View;

class TopicOrderCloseClickListener implements View.OnClickListener {

    final TopicOrderListActivity activity;

    TopicOrderCloseClickListener(TopicOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
