package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * Article tags: the top-level tags for a parent id of -1, else the sub-tags of that tag.
 */
public class ReadDataLoader {

    private ApiClient tagService;

    public ReadDataLoader() {
        tagService = new ApiClient("tag");
    }

    public String load(int parentId, BaseResponseListener listener) {
        return tagService.requestGet("list", MapUtils.buildParams(new String[]{"parentId"}, parentId), listener);
    }
}
