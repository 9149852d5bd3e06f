/*
 * Gives Jackson the generic type FFResponse<ReadListData>, so JsonUtils.fromJson parses the topic
 * list reply into a typed ReadListData.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicOrderListTypeReference extends TypeReference<FFResponse<ReadListData>> {
    final TopicOrderListCallback callback;

    TopicOrderListTypeReference(TopicOrderListCallback callback) {
        this.callback = callback;
    }
}
