/*
 * Jackson type token for an FFResponse with string data, so a delete reply parses with its generic
 * type kept.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class LikeMentorDeleteTypeReference extends TypeReference<FFResponse<String>> {
    final LikeMentorDeleteCallback deleteCallback;

    LikeMentorDeleteTypeReference(final LikeMentorDeleteCallback callback) {
        super();
        deleteCallback = callback;
    }
}
