/*
 * One static call that builds a "mentor" client and lists mentors page by page; filterId is sent
 * under the key tid.
 */
package com.ixvira.athena.api.service;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

public class MentorService {

    public static String loadMentors(int filterId, int page, BaseResponseListener listener) {
        return new ApiClient("mentor").requestGet("list",
                MapUtils.buildParams(new String[]{"tid", "page"}, filterId, page), listener);
    }
}
