package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;

/**
 * Jackson type token for a list of topics. callback is only stored.
 */
class TopicListTypeRef extends TypeReference<FFResponse<List<TopicDetailData>>> {
	final TopicListCallback callback;

	TopicListTypeRef(TopicListCallback callback) {
		super();
		this.callback = callback;
	}
}
