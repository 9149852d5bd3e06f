/*
 * Opens the appointment detail screen for a tapped row. The row's AppointDetailData id is passed
 * to IntentFactory.mineMentorAppDetail, and the intent is started for a result with request code
 * ACTIVITY_REQ_DATEDETAIL, so the activity is called back when the detail screen returns.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.utils.UserConstant;

class MineMentorDateItemClickListener implements OnItemClickListener {

    private final MineMentorDateActivity activity;

    MineMentorDateItemClickListener(MineMentorDateActivity mineMentorDateActivity) {
        this.activity = mineMentorDateActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        AppointDetailData data = activity.adapter.getItem(position);
        Intent intent = IntentFactory.mineMentorAppDetail(data.getId(), activity);
        activity.startActivityForResult(intent, UserConstant.ACTIVITY_REQ_DATEDETAIL);
    }
}
