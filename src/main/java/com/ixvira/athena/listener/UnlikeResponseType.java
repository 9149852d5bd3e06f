/*
 * Jackson type token for a string-typed FFResponse, used by UnlikeCallback to parse unlike
 * replies.
 */
package com.ixvira.athena.listener;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class UnlikeResponseType extends TypeReference<FFResponse<String>> {
    final UnlikeCallback owner;

    UnlikeResponseType(UnlikeCallback owner) {
        this.owner = owner;
    }
}
