/*
 * Wraps the mentor application calls behind one ApiClient built for the "apply" service. Each
 * method picks an endpoint name and packs its arguments into a parameter map with
 * MapUtils.buildParams where it has any. It passes the caller's listener through and returns
 * whatever string the client returns. The state, the steps and the log share only that client, and
 * nothing here enforces an order between the calls.
 */
package com.ixvira.athena.api;

import com.ixvira.athena.model.ApplyProfileModel;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The mentor application: its state, the three apply steps and the audit log. Every reply
 * except the log carries the application state (ApplyMentorStat).
 */
public class ApplyLogService {

    private ApiClient applyService;

    public ApplyLogService() {
        applyService = new ApiClient("apply");
    }

    public String requestMentorStat(BaseResponseListener listener) {
        return applyService.requestGet("stat", null, listener);
    }

    public String submitProfile(ApplyProfileModel p, BaseResponseListener listener) {
        // The key array and the value list are paired by position, so a field added to one must go
        // into the other at the same place.
        return applyService.requestPost("profile", MapUtils.buildParams(new String[]{"name", "phone", "email", "orgName",
                "title", "workExp", "introducer", "province", "city"}, p.name, p.phone, p.email, p.orgName, p.title,
                p.workExp, p.introducer, p.province, p.city), listener);
    }

    public String submitIntro(String intro, BaseResponseListener listener) {
        return applyService.requestPost("intro", MapUtils.buildParams(new String[]{"intro"}, intro), listener);
    }

    public String submitTopic(TopicDetailData t, BaseResponseListener listener) {
        return applyService.requestPost("topic", MapUtils.buildParams(new String[]{"title", "dscpt", "tips",
                "callDuration", "price"}, t.getTitle(), t.getDscpt(), t.getTips(), t.getCallDuration(), t.getPrice()), listener);
    }

    public String fetch(BaseResponseListener listener) {
        return applyService.requestGet("logs", null, listener);
    }
}
