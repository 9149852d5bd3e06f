/*
 * Jackson TypeReference that carries the generic type FFResponse<CommunityCommentItemData>, used
 * to deserialize the reply to a posted comment.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class CommentPostResponseType extends TypeReference<FFResponse<CommunityCommentItemData>> {

    final CommentPostCallback postCallback;

    CommentPostResponseType(CommentPostCallback postCallback) {
        this.postCallback = postCallback;
    }
}
