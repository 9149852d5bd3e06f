/*
 * Thin wrapper that builds one client for the "tag" service at construction and sends a GET for
 * the list and a POST for the update through it.
 */
package com.ixvira.athena.request;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The reading-interest tags: the list with the user's choices marked, and saving the choice.
 */
public class TagService {

    private ApiClient tagService;

    public TagService() {
        tagService = new ApiClient("tag");
    }

    public String loadTags(BaseResponseListener listener) {
        return tagService.requestGet("list", null, listener);
    }

    public String saveTags(int userId, String tagIds, BaseResponseListener listener) {
        // tagIds goes as one preformatted string; userId is sent as a parameter and also passed on
        // as the client's extra argument.
        return tagService.requestPost("update_tags", MapUtils.buildParams(new String[]{"userId", "tagIds"}, userId, tagIds), listener, userId);
    }
}
