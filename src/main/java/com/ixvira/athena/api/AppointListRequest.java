/*
 * Appointment calls on one ApiClient bound to "appointment": creating and updating a booking,
 * reading its detail, the confirm and pay calls, and two paged list endpoints. Each method builds
 * its parameter map by position with MapUtils.buildParams, returns the client's string and leaves
 * the reply to the listener.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

public class AppointListRequest {

    private ApiClient appointService;

    public AppointListRequest() {
        appointService = new ApiClient("appointment");
    }

    public String submit(int topicId, String name, String phone, String apmtTime, String aboutMe, String question, String vCode, BaseResponseListener listener) {
        // The question argument is sent under the key careAbout; vCode goes only with create,
        // while update takes apmtId in place of topicId.
        return appointService.requestPost("create", MapUtils.buildParams(new String[]{"topicId", "name", "phone", "apmtTime", "aboutMe", "careAbout", "vCode"},
                topicId, name, phone, apmtTime, aboutMe, question, vCode), listener);
    }

    public String update(int apmtId, String name, String phone, String apmtTime, String aboutMe, String question, BaseResponseListener listener) {
        return appointService.requestPost("update", MapUtils.buildParams(new String[]{"apmtId", "name", "phone", "apmtTime", "aboutMe", "careAbout"},
                apmtId, name, phone, apmtTime, aboutMe, question), listener);
    }

    public String getAppointDetail(int apmtId, BaseResponseListener listener) {
        // No parameter map is built here; apmtId goes as an extra argument after the listener
        // instead.
        return appointService.requestGet("detail", null, listener, apmtId);
    }

    public String getOrderConfirm(int orderId, BaseResponseListener listener) {
        // orderId is sent under the key apmtId, here and in payOrder.
        return appointService.requestGet("confirm", MapUtils.buildParams(new String[]{"apmtId"}, orderId), listener);
    }

    public String payOrder(int orderId, int couponId, BaseResponseListener listener) {
        return appointService.requestPost("pay", MapUtils.buildParams(new String[]{"apmtId", "couponId"}, orderId, couponId), listener);
    }

    public String getAppointList(int state, int page, BaseResponseListener listener) {
        return appointService.requestGet("list", MapUtils.buildParams(new String[]{"state", "page"}, state, page), listener);
    }

    public String requestList(int state, int page, BaseResponseListener listener) {
        // Same state and page keys as getAppointList, but on the list_by_mentor endpoint.
        return appointService.requestGet("list_by_mentor", MapUtils.buildParams(new String[]{"state", "page"}, state, page), listener);
    }
}
