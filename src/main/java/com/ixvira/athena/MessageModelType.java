/*
 * Jackson type token so JsonUtils can parse push payloads into MessageModel for MessageHandler.
 */
package com.ixvira.athena;

import com.ixvira.athena.model.MessageModel;

import org.codehaus.jackson.type.TypeReference;

class MessageModelType extends TypeReference<MessageModel> {
    final MessageHandler handler;

    MessageModelType(MessageHandler handler) {
        this.handler = handler;
    }

}
