/*
 * Subclasses Jackson's TypeReference so FFResponse<TopicDetailData> keeps its generic type during
 * parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicDetailResponseType2 extends TypeReference<FFResponse<TopicDetailData>> {
    final TopicDetailCallback2 parent;

    TopicDetailResponseType2(TopicDetailCallback2 parent) {
        this.parent = parent;
    }
}
