/*
 * Posts a feedback entry, phone plus content, to "feed_back/add_advice" through BaseService.doPost
 * and returns its result.
 */
package com.ixvira.athena.service;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

public class MineService extends BaseService {
    private static String FEED_SERVICE = "feed_back/add_advice";

    //提交意见
    public static String postAdvice(String phone, String content, VolleyListener listener) {
        return doPost(FEED_SERVICE, buildMap(new String[]{"phone", "content"}, phone, content), listener);
    }
}
