package com.ixvira.athena.api.plan;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * Learning plans: all of them page by page, or the ones suggested for a job.
 */
public class LearnPlanListRequest {

    public static String loadPlanList(int page, BaseResponseListener listener) {
        return new ApiClient("plan").requestGet("list", MapUtils.buildParams(new String[]{"page"}, page), listener);
    }

    public static String submitUserInfo(String job, BaseResponseListener listener) {
        return new ApiClient("plan").requestPost("suggest", MapUtils.buildParams(new String[]{"job"}, job), listener);
    }
}
