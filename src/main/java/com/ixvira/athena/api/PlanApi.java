/*
 * Only an outer holder for PlanLoader, whose static call builds a "plan" client and gets its mine
 * endpoint with no parameters.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

public class PlanApi {

    /**
     * The study plans the logged-in user joined.
     */
    public static class PlanLoader {

        public static String loadPlanInfo(BaseResponseListener listener) {
            return new ApiClient("plan").requestGet("mine", null, listener);
        }
    }
}
