package com.ixvira.athena.api.plan;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * One study plan: its detail with the user's progress, joining it, and marking today studied.
 */
public class StudyPlanApi {

    public static String getPlanDetail(int planId, BaseResponseListener listener) {
        return new ApiClient("plan").requestGet("detail", null, listener, planId);
    }

    public static String joinPlan(int planId, BaseResponseListener listener) {
        return new ApiClient("plan").requestPost("join", null, listener, planId);
    }

    public static String markTodayStudied(int planId, BaseResponseListener listener) {
        return new ApiClient("plan").requestPost("study", null, listener, planId);
    }
}
