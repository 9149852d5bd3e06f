/*
 * Supplies JsonUtils.fromJson the full generic type FFResponse<String> for the comment-submit
 * reply, and holds its callback.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadCommentSubmitTypeReference extends TypeReference<FFResponse<String>> {
    final ReadCommentSubmitCallback handler;

    ReadCommentSubmitTypeReference(ReadCommentSubmitCallback handler) {
        this.handler = handler;
    }
}
