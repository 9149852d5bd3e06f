/*
 * TypeReference that carries the full generic type FFResponse<MessageResponse> so JsonUtils can
 * parse nested data.
 */
package com.ixvira.athena.push;

import com.ixvira.athena.model.MessageResponse;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class MessageResponseType extends TypeReference<FFResponse<MessageResponse>> {

    final MessageCheckCallback owner;

    MessageResponseType(MessageCheckCallback owner) {
        this.owner = owner;
    }
}
