/*
 * Gives Jackson the generic type FFResponse<String>, so JsonUtils.fromJson can parse the delete
 * reply with String data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicOrderDeleteTypeReference extends TypeReference<FFResponse<String>> {
    final TopicOrderDeleteCallback callback;

    TopicOrderDeleteTypeReference(TopicOrderDeleteCallback callback) {
        this.callback = callback;
    }
}
