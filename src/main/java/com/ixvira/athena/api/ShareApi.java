/*
 * Static article and share calls, each building a fresh ApiClient. reportShare forwards to the
 * community post share call. The nested CommentPageLoader covers banners, article detail, posting
 * comments, share counts, the user's recommendations and search. Every method returns the client's
 * string and leaves the reply to the listener.
 */
package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ShareApi {

    /**
     * Counts one share of a community post.
     */
    public static String reportShare(int postId, BaseResponseListener listener) {
        // Channel and module id are both passed as 0, so this call names no channel or module.
        return com.ixvira.athena.api.community.CommentListRequest.reportShare(postId, 0, 0, listener);
    }

    public static class CommentPageLoader {

        public static String loadBanners(BaseResponseListener listener) {
            return new ApiClient("shuffling").requestGet("list", null, listener);
        }

        public static String loadArticleDetail(int userId, int articleId, BaseResponseListener listener) {
            return new ApiClient("article").requestGet("detail",
                    MapUtils.buildParams(new String[]{"userId", "articleId"}, userId, articleId), listener);
        }

        /**
         * Posts a comment: content, articleId and commentId (the comment replied to, or -1).
         */
        public static String postComment(HashMap<String, String> params, BaseResponseListener listener) {
            // The caller's map goes to the client unchanged; nothing here checks its keys.
            return new ApiClient("comment").requestPost("add", params, listener);
        }

        public static String recordShare(int articleId, BaseResponseListener listener) {
            return new ApiClient("article").requestPost("share", null, listener, articleId);
        }

        public static String loadMineRecommends(int page, BaseResponseListener listener) {
            return new ApiClient("article").requestGet("mine",
                    MapUtils.buildParams(new String[]{"page"}, page), listener);
        }

        public static String searchArticles(String keyword, int page, BaseResponseListener listener) {
            String key = keyword;
            try {
                // The keyword is percent-encoded as UTF-8 before it enters the map; for example, a
                // space becomes '+'. If the charset is refused, the raw keyword is kept and the
                // stack trace printed.
                key = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new ApiClient("article").requestGet("search",
                    MapUtils.buildParams(new String[]{"page", "key"}, page, key), listener);
        }
    }
}
