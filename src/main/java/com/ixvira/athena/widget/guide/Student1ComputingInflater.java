/*
 * Sets up the computing step once its stub inflates. It looks up the footer and the two action
 * panels, routes their clicks to the activity, hides both panels, and starts the dotted footer
 * animation that ComputeHandler drives.
 */
package com.ixvira.athena.widget.guide;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixvira.athena.R;

class Student1ComputingInflater implements ViewStub.OnInflateListener {
    final GuideStudent1Activity activity;

    Student1ComputingInflater(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        activity.footerView = (TextView) activity.findViewById(R.id.footer_text);
        activity.firstPanel = activity.findViewById(R.id.join_community);
        activity.firstPanel.setOnClickListener(activity);
        activity.secondPanel = activity.findViewById(R.id.skip_btn);
        activity.secondPanel.setOnClickListener(activity);
        // The panels stay hidden until ComputeHandler's final message makes them visible.
        activity.firstPanel.setVisibility(View.GONE);
        activity.secondPanel.setVisibility(View.GONE);
        activity.footerView.setText("正在计算结果");
        activity.scheduleStart();
    }
}
