package com.ixvira.athena.api.comment;

import com.ixvira.seiya.service.BaseResponseListener;

/**
 * The share sheet's name for the community share count.
 */
public class CommentListRequest {

    public static String reportShareCount(int postId, int channel, int moduleId, BaseResponseListener listener) {
        return com.ixvira.athena.api.community.CommentListRequest.reportShare(postId, channel, moduleId, listener);
    }
}
