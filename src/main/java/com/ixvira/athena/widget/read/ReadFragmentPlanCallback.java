/*
 * Shows the user's first study plan in the read fragment's header, built from the plan list
 * response. It fills in the title with the days studied and tags the title with the plan id for
 * the click listener. A sunflower button and a slot view show whether today's study is done.
 */
package com.ixvira.athena.widget.read;

import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.PlanMineData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

import java.util.List;

class ReadFragmentPlanCallback extends BaseResponseListener {
    
    final ReadFragment fragment;

    ReadFragmentPlanCallback(ReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        FFResponse<List<PlanMineData>> response = JsonUtils.fromJson(responseString, new ReadFragmentPlanTypeRef(this));
        
        // A failed parse or a missing or empty plan list hides the more button. Otherwise only the first
        // plan is shown.
        if (response == null || response.getData() == null || response.getData().size() <= 0) {
            fragment.moreButton.setVisibility(View.GONE);
        } else {
            PlanMineData plan = response.getData().get(0);
            fragment.moreButton.setVisibility(View.VISIBLE);
            
            // The slot and title views are looked up in the header on the first successful
            // response and cached on the fragment for later responses.
            if (fragment.slotView == null) {
                fragment.slotView = fragment.headerView.findViewById(R.id.cell_read_slot);
                fragment.titleView = (TextView) fragment.headerView.findViewById(R.id.cell_read_title);
            }
            
            // For a plan named "X" with 5 study days, this gives "X(已学习5天)".
            String title = String.format("%s(已学习%s天)", plan.planName, Integer.valueOf(plan.studyDays));
            fragment.titleView.setText(title);
            fragment.titleView.setTextColor(fragment.application.getResources().getColor(R.color.textColor));
            // ReadFragmentStudyPlanClickListener reads this tag as the plan id to open, so the tag
            // must be set before the title is clicked.
            fragment.titleView.setTag(Integer.valueOf(plan.planId));
            
            if (plan.todayStudy) {
                fragment.slotView.setVisibility(View.VISIBLE);
                fragment.moreButton.setBackgroundResource(R.drawable.read_sunflower);
            } else {
                // If today's study is not done, the sad sunflower is used and the slot is hidden.
                // The title is replaced by the plan name with "未完成", in the darker text colour.
                fragment.moreButton.setBackgroundResource(R.drawable.read_sad_sunflower);
                fragment.slotView.setVisibility(View.GONE);
                title = String.format("%s(%s)", plan.planName, "未完成");
                fragment.titleView.setText(title);
                fragment.titleView.setTextColor(fragment.application.getResources().getColor(R.color.text_dark));
            }
        }
    }
}
