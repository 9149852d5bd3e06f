/*
 * Builds a new "message" ApiClient per call. markRead posts to the readed endpoint with
 * ApiClient.createDefaultListener, so callers pass no listener, and its id is a long rather than
 * an int.
 */
package com.ixvira.athena.api.message;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The user's messages: the paged list and marking one read.
 */
public class MessageApi {

    public static String fetchMessages(int page, BaseResponseListener listener) {
        return new ApiClient("message").requestGet("list", MapUtils.buildParams(new String[]{"page"}, page), listener);
    }

    public static String markRead(long id) {
        return new ApiClient("message").requestPost("readed", MapUtils.buildParams(new String[]{"id"}, id),
                ApiClient.createDefaultListener());
    }
}
