/*
 * Builds "task" requests with an action name and an id as trailing arguments: result lists pass
 * "list", userId and the page, and reviews pass "detail", taskId and flowId.
 */
package com.ixvira.athena.service;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

public class TaskService extends BaseService {
    private static String SERVICE = "task";

    public static String getResultList(long userId, int page, VolleyListener listener) {
        return doGet(SERVICE, buildMap(new String[]{"page"}, page), listener, "list", userId);
    }

    public static String getReviewList(long flowId, long taskId, VolleyListener listener) {
        return doGet(SERVICE, buildMap(new String[]{"flowId"}, flowId), listener, "detail", taskId);
    }
}
