/*
 * Mentor calls reached through the single instance, whose private constructor binds one ApiClient
 * to "mentor". The display call takes no id. Detail, follow and unfollow pass the mentor id after
 * the listener, and the two follow posts send no parameter map.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

public class MentorService {

    public static final MentorService instance = new MentorService();

    private ApiClient mentorService;

    private MentorService() {
        mentorService = new ApiClient("mentor");
    }

    public String fetch(BaseResponseListener listener) {
        return mentorService.requestGet("display", null, listener);
    }

    public String getMentor(int mentorId, BaseResponseListener listener) {
        return mentorService.requestGet("detail", null, listener, mentorId);
    }

    public String addFavorite(int mentorId, BaseResponseListener listener) {
        return mentorService.requestPost("follow", null, listener, mentorId);
    }

    public String removeFavorite(int mentorId, BaseResponseListener listener) {
        return mentorService.requestPost("unfollow", null, listener, mentorId);
    }
}
