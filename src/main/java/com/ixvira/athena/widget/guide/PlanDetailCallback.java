/*
 * Fills StudyPlanDetailActivity from a plan-detail reply. It closes the loading dialog, stores the
 * parsed data as planDetail, and writes the name, description, study count and article title into
 * the views. It then refreshes the today status and the join button.
 */
package com.ixvira.athena.widget.guide;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.PlanDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

class PlanDetailCallback extends BaseResponseListener {
    final StudyPlanDetailActivity activity;

    PlanDetailCallback(StudyPlanDetailActivity activity) {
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
        FFResponse<PlanDetailData> ffResponse = JsonUtils.fromJson(response
                , new PlanDetailTypeRef(this));
        activity.planDetail = ffResponse.data;
        activity.planNameView.setText(activity.planDetail.userStudy.planName);
        activity.planDescView.setText(activity.planDetail.userStudy.planDesc);
        activity.studyCountView.setText(String.format(activity.getString(R.string.plan_study_count), activity.planDetail.article.getStudyCount()));
        activity.readButton.setText(activity.planDetail.article.getTitle());
        activity.refreshTodayStatus();
        activity.refreshJoinButton();
        // pendingJoin is set after a successful login; it is cleared here so the join runs once,
        // and the join is skipped if the freshly loaded plan shows the user already joined.
        if (activity.pendingJoin) {
            activity.pendingJoin = false;
            if (!activity.planDetail.userStudy.isJoin()) {
                activity.joinPlan();
            }
        }
    }
}
