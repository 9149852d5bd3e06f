/*
 * Appointment comment calls on a client bound to "apmt_comment": two reads for a mentor that pass
 * the mentor id after the listener, and a create call that posts the appointment id, score and
 * text as a map.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

public class CommentService {

    private ApiClient commentService;

    public CommentService() {
        commentService = new ApiClient("apmt_comment");
    }

    public String getComments(int mentorId, BaseResponseListener listener) {
        return commentService.requestGet("main_page_comment", null, listener, mentorId);
    }

    public String getMentorComments(int mentorId, BaseResponseListener listener) {
        return commentService.requestGet("mentor", null, listener, mentorId);
    }

    public String submit(int apmtId, int score, String comment, BaseResponseListener listener) {
        return commentService.requestPost("create",
                MapUtils.buildParams(new String[]{"apmtId", "score", "comment"}, apmtId, score, comment), listener);
    }
}
