/*
 * Parses the guide's plan-list reply with PlanListTypeRef, loads the plans into the activity's
 * adapter, and hides the progress indicator on both the early-return and normal paths.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.athena.model.PlanListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;

import java.util.List;

class Student1ListCallback extends BaseResponseListener {
    final GuideStudent1Activity activity;

    Student1ListCallback(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        FFResponse<List<PlanListData>> ffResponse = JsonUtils.fromJson(response,
                new PlanListTypeRef(this));
        // A null parse, missing data or an empty list returns early without touching the adapter,
        // so any items it already held stay.
        if (ffResponse == null || ffResponse.data == null || ffResponse.data.size() <= 0) {
            activity.hideProgress();
            return;
        }
        final List<PlanListData> data = ffResponse.data;
        if (!MapUtils.isEmpty(data)) {
            activity.listAdapter.setItems(data);
        } else {
            activity.listAdapter.setItems(null);
        }
        activity.hideProgress();
    }
}
