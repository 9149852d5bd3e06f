package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.MessageListResponse;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson type token for one page of messages.
 */
class MessageListResponseType extends TypeReference<FFResponse<MessageListResponse>> {

    MessageListResponseType(final MessageActivity activity) {
        super();
    }
}
