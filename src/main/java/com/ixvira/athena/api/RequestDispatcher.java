package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Requests the message poller sends: the unread messages (count and newest ones).
 */
public class RequestDispatcher {
    public static final RequestDispatcher instance = new RequestDispatcher();

    public String fetchMessages(BaseResponseListener listener) {
        return new ApiClient("message").requestGet("show_list", null, listener);
    }
}
