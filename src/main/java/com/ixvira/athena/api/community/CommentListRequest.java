/*
 * Static community calls. service() builds a new "community" ApiClient each time, so calls share
 * no client state, and page() wraps a page number as the one-entry map for paged lists. Post
 * actions use the post endpoint with the post id and an action word after the listener, such as
 * nice, vote, delete, share or comment. Plain lists use named endpoints such as modules or
 * mine/posts.
 */
package com.ixvira.athena.api.community;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

import java.util.Map;

/**
 * Community calls: sections, module posts, comments, likes, polls, delete, report and share count.
 */
public class CommentListRequest {

    private static ApiClient service() {
        return new ApiClient("community");
    }

    private static Map<String, String> page(int page) {
        return MapUtils.buildParams(new String[]{"page"}, page);
    }

    public static String getModules(int page, BaseResponseListener listener) {
        return service().requestGet("modules", page(page), listener);
    }

    public static String getGuides(int page, BaseResponseListener listener) {
        return service().requestGet("guides", page(page), listener);
    }

    public static String requestModuleData(int moduleId, BaseResponseListener listener) {
        // requestModuleData and loadPage share the module endpoint; they differ only in the
        // trailing word, banner or posts, and in loadPage's page map.
        return service().requestGet("module", null, listener, moduleId, "banner");
    }

    public static String loadPage(int moduleId, int page, BaseResponseListener listener) {
        return service().requestGet("module", page(page), listener, moduleId, "posts");
    }

    public static String getPost(int postId, BaseResponseListener listener) {
        // getPost and getComments share the post endpoint; the trailing comments word and a page
        // map select the comment list.
        return service().requestGet("post", null, listener, postId);
    }

    public static String getComments(int postId, int page, BaseResponseListener listener) {
        return service().requestGet("post", page(page), listener, postId, "comments");
    }

    /**
     * replyId is the comment answered (0 for none); a voice comment has audioUrl and its seconds.
     */
    public static String comment(int postId, String comment, int replyId, String audioUrl, int audioLen,
                                 BaseResponseListener listener) {
        // All four keys are sent on every call, so a text comment still carries audioUrl and
        // audioLen as given.
        return service().requestPost("post", MapUtils.buildParams(new String[]{"comment", "replyId", "audioUrl", "audioLen"},
                comment, replyId, audioUrl, audioLen), listener, postId, "comment");
    }

    /**
     * Likes the post, or takes the like back when the user already likes it.
     */
    public static String toggleNice(int postId, BaseResponseListener listener) {
        return service().requestPost("post", null, listener, postId, "nice");
    }

    public static String vote(int postId, int option, BaseResponseListener listener) {
        return service().requestPost("post", MapUtils.buildParams(new String[]{"option"}, option), listener, postId, "vote");
    }

    public static String deletePost(int postId, BaseResponseListener listener) {
        return service().requestPost("post", null, listener, postId, "delete");
    }

    public static String deleteComment(int commentId, BaseResponseListener listener) {
        // Deleting a comment uses the comment endpoint with the comment id, not a post id.
        return service().requestPost("comment", null, listener, commentId, "delete");
    }

    public static String submitDoubt(int targetId, int isComment, int reason, String desc, BaseResponseListener listener) {
        // The same call reports either a post or a comment; targetId is sent alongside the
        // isComment value that tells the two apart.
        return service().requestPost("doubt", MapUtils.buildParams(new String[]{"targetId", "isComment", "reason", "desc"},
                targetId, isComment, reason, desc), listener);
    }

    public static String reportShare(int postId, int channel, int moduleId, BaseResponseListener listener) {
        // ShareApi.reportShare calls this with channel and moduleId both 0.
        return service().requestPost("post", MapUtils.buildParams(new String[]{"channel", "moduleId"}, channel, moduleId),
                listener, postId, "share");
    }

    public static String requestMinePosts(int page, BaseResponseListener listener) {
        return service().requestGet("mine/posts", page(page), listener);
    }

    public static String requestMineProves(int page, BaseResponseListener listener) {
        return service().requestGet("mine/proves", page(page), listener);
    }

    public static String requestMineComments(int page, BaseResponseListener listener) {
        return service().requestGet("mine/comments", page(page), listener);
    }
}
