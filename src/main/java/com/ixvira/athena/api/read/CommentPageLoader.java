/*
 * Static article list calls, each on a new "article" client with a page map.
 */
package com.ixvira.athena.api.read;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * Paged article lists: the hot list, and the articles of one tag.
 */
public class CommentPageLoader {

    public static String loadPage(int page, BaseResponseListener listener) {
        // The hot list sends only the page number.
        return new ApiClient("article").requestGet("hot_list", MapUtils.buildParams(new String[]{"page"}, page), listener);
    }

    public static String loadPageByTags(int page, int tagId, BaseResponseListener listener) {
        // A single tagId is sent under the plural key tagIds.
        return new ApiClient("article").requestGet("sub_list",
                MapUtils.buildParams(new String[]{"page", "tagIds"}, page, tagId), listener);
    }
}
