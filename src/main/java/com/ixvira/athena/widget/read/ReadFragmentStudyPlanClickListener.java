/*
 * Opens the study plan detail screen for the plan shown in the read header. The plan id it passes
 * is the one ReadFragmentPlanCallback stored as the title view's tag.
 */
package com.ixvira.athena.widget.read;

import android.content.Intent;
import android.view.View;

import com.ixvira.athena.widget.guide.StudyPlanDetailActivity;

class ReadFragmentStudyPlanClickListener implements View.OnClickListener {
    
    final ReadFragment fragment;

    ReadFragmentStudyPlanClickListener(ReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.application, StudyPlanDetailActivity.class);
        intent.putExtra("plan_id", (Integer) fragment.titleView.getTag());
        fragment.startActivity(intent);
    }
}
