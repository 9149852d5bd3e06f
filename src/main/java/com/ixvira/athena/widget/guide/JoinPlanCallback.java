/*
 * Handles the server reply to a join-plan request from StudyPlanDetailActivity, closing the
 * loading dialog on both success and error. A parsed reply with data becomes the plan's user-study
 * record, and the today-status view and join button are refreshed from it. A null parse or missing
 * data shows a failure toast instead.
 */
package com.ixvira.athena.widget.guide;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.PlanMineData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class JoinPlanCallback extends BaseResponseListener {
    final StudyPlanDetailActivity activity;

    JoinPlanCallback(StudyPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
        FFResponse<PlanMineData> ffResponse = JsonUtils.fromJson(response
                , new JoinPlanTypeRef(this));
        if (ffResponse == null) {
            ToastUtils.showLong(activity.application2, "参与不成功");
        } else {
            PlanMineData userStudy = ffResponse.data;
            if (userStudy != null) {
                activity.planDetail.userStudy = userStudy;
                activity.refreshTodayStatus();
                activity.refreshJoinButton();
            } else {
                // The server's error text is appended directly after the failure message, with no
                // separator.
                ToastUtils.showLong(activity.application2, "参与不成功" + ffResponse.error);
            }
        }
    }
}
