/*
 * Handles the mark-today-studied reply, parsed with StringResponseTypeRef: on a "success" status
 * it sets todayStudy on the activity's plan and refreshes the reminder view, and other replies
 * change nothing.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

class TodayStudyCallback extends BaseResponseListener {
    final StudyPlanDetailActivity activity;

    TodayStudyCallback(StudyPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        FFResponse<String> ffResponse = JsonUtils.fromJson(response
                , new StringResponseTypeRef(this));
        if (ffResponse != null) {
            if (ffResponse.status.equals("success")) {
                activity.planDetail.userStudy.todayStudy = true;
                activity.refreshTodayStatus();
            }
        }
    }
}
