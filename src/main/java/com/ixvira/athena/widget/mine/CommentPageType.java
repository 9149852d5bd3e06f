/*
 * Jackson type token for FFResponse<PageResponse<MineCommentItemData>>. A plain Class object
 * cannot express this nested generic type, so the token is needed for the comment page reply to
 * parse into typed items.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.MineCommentItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * My comment page response type reference
 */
class CommentPageType extends TypeReference<FFResponse<PageResponse<MineCommentItemData>>> {

    final CommentListCallback callback;

    CommentPageType(CommentListCallback callback) {
        this.callback = callback;
    }
}
