/*
 * Static mentor-side calls, each on a fresh ApiClient: reading and saving the mentor's main page,
 * the filter tags from mentor_tag, the paged followed mentors, and a call request to callCenter.
 */
package com.ixvira.athena.api.mentor;

import com.ixvira.athena.model.MentorMainData;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

public class MentorService {

    public static String getMainData(BaseResponseListener listener) {
        return new ApiClient("mentor").requestGet("main", null, listener);
    }

    public static String saveMainData(MentorMainData data, BaseResponseListener listener) {
        // The four keys and the four MentorMainData getters are matched by position.
        return new ApiClient("mentor").requestPost("main/save", MapUtils.buildParams(new String[]{"title", "dscpt",
                "intro", "mainPic"}, data.getTitle(), data.getDscpt(), data.getIntro(), data.getMainPic()), listener);
    }

    public static String fetchFilters(BaseResponseListener listener) {
        return new ApiClient("mentor_tag").requestGet("get", null, listener);
    }

    public static String fetchLikedMentors(int page, BaseResponseListener listener) {
        return new ApiClient("mentor").requestGet("follow", MapUtils.buildParams(new String[]{"page"}, page), listener);
    }

    public static String requestCall(int apmtId, BaseResponseListener listener) {
        // apmtId is sent under the key appointmentId, unlike the apmtId key the appointment calls
        // use.
        return new ApiClient("callCenter").requestPost("create_call", MapUtils.buildParams(new String[]{"appointmentId"}, apmtId), listener);
    }
}
