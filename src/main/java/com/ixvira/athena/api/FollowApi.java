/*
 * Builds a fresh "follow" ApiClient per call and fetches its mine endpoint with no parameters;
 * INSTANCE holds no state.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * The followers of the current mentor.
 */
public class FollowApi {

    public static final FollowApi INSTANCE = new FollowApi();

    public String loadMineFollows(BaseResponseListener listener) {
        return new ApiClient("follow").requestGet("mine", null, listener);
    }
}
