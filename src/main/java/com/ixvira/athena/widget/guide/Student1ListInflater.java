/*
 * Builds the list step when its stub inflates. It picks a random job title for a header, then
 * attaches the header and a GuideListAdapter to the study list. It hooks item taps and passes the
 * chosen title to submitForm.
 */
package com.ixvira.athena.widget.guide;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.R;

import java.util.Random;

class Student1ListInflater implements ViewStub.OnInflateListener {
    final GuideStudent1Activity activity;

    Student1ListInflater(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        final View header = activity.layoutInflater2.inflate(R.layout.number_item_panel, null);
        TextView titleView = (TextView) header.findViewById(R.id.study_count);
        activity.findViewById(R.id.join_view).setOnClickListener(activity);
        // nextInt(5) yields 0 to 4, so jobTitles must hold at least five entries.
        int index = new Random().nextInt(5);
        // Titles of five characters or fewer get 22sp text and longer ones get 14sp, so a
        // seven-character title uses 14.
        if (activity.jobTitles[index].length() <= 5) {
            titleView.setTextSize(22.0f);
        } else {
            titleView.setTextSize(14.0f);
        }
        titleView.setText(activity.jobTitles[index]);
        activity.listView = (ListView) activity.findViewById(R.id.guide_study_list);
        // The header is added before setAdapter, which older ListView versions require.
        activity.listView.addHeaderView(header);
        activity.listAdapter = new GuideListAdapter(activity);
        activity.listView.setAdapter(activity.listAdapter);
        activity.listView.setOnItemClickListener(new Student1ItemClickListener(this));
        activity.submitForm(activity.jobTitles[index]);
    }
}
