/*
 * Collection calls on one ApiClient for "coll". Add and cancel post the same userId and articleId
 * map, while the list call passes userId after the listener.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The user's collected articles.
 */
public class LoadListener {

    private ApiClient collService;

    public LoadListener() {
        collService = new ApiClient("coll");
    }

    public String collect(int userId, int articleId, BaseResponseListener listener) {
        return collService.requestPost("add", MapUtils.buildParams(new String[]{"userId", "articleId"}, userId, articleId), listener);
    }

    public String uncollect(int userId, int articleId, BaseResponseListener listener) {
        return collService.requestPost("cancel", MapUtils.buildParams(new String[]{"userId", "articleId"}, userId, articleId), listener);
    }

    public String loadCollections(int userId, BaseResponseListener listener) {
        // Passes null for the endpoint name and no map; userId travels only as the trailing
        // argument.
        return collService.requestGet(null, null, listener, userId);
    }
}
