/*
 * Captures FFResponse<TopicDetailData> as a Jackson TypeReference, so TopicDetailCallback's
 * JsonUtils.fromJson call can return the typed topic reply.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicDetailResponseType extends TypeReference<FFResponse<TopicDetailData>> {

    final TopicDetailCallback callback;
    TopicDetailResponseType(TopicDetailCallback param) {
        callback = param;
    }
}
