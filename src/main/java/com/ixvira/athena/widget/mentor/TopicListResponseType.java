/*
 * Subclasses Jackson's TypeReference so FFResponse<TopicDetailData> keeps its generic type during
 * parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicListResponseType extends TypeReference<FFResponse<TopicDetailData>> {
    final TopicListCallback parent;

    TopicListResponseType(TopicListCallback parent) {
        this.parent = parent;
    }
}
