/*
 * Captures the nested generic type FFResponse<PageResponse<CommunityCommentItemData>> as a Jackson
 * TypeReference, so JsonUtils can build the paged comment reply despite type erasure.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class CommentListResponseType extends TypeReference<FFResponse<PageResponse<CommunityCommentItemData>>> {

    final CommentListCallback listCallback;

    CommentListResponseType(CommentListCallback listCallback) {
        this.listCallback = listCallback;
    }
}
