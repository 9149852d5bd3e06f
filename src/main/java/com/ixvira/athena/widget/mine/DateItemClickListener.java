/*
 * Opens a topic when an appointment row is tapped. The screen that opens depends on the
 * appointment's state.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.AppointDetailData;

/**
 * Date appoint item click listener
 */
class DateItemClickListener implements AdapterView.OnItemClickListener {

    final MineDateActivity activity;

    DateItemClickListener(MineDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        AppointDetailData data = activity.adapter.getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (data != null) {
            // State 0 opens the topic purchase screen for a result, with request code 12295. Any
            // other state opens the topic detail screen directly.
            if (data.getState() != 0) {
                activity.startActivity(IntentFactory.topicDetail(data.getTopicId(), activity));
            } else {
                Intent intent = IntentFactory.topicBuyById(data.getTopicId(), activity);
                activity.startActivityForResult(intent, 12295);
            }
        }
    }
}
