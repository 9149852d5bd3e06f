/*
 * Builds a new ApiClient for "comment" on each call and asks its list endpoint for one page of
 * comments, keyed by articleId and page.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The comments of an article, one page at a time.
 */
public class CommentPageLoader {

    public static final CommentPageLoader instance = new CommentPageLoader();

    public String loadComments(int articleId, int page, BaseResponseListener listener) {
        return new ApiClient("comment").requestGet("list",
                MapUtils.buildParams(new String[]{"articleId", "page"}, articleId, page), listener);
    }
}
