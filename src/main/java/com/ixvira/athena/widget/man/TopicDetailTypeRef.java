/*
 * Jackson type token for a response that carries TopicDetailData; it accepts any
 * BaseResponseListener as its owner, not only TopicDetailRequest.
 */
package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicDetailTypeRef extends TypeReference<FFResponse<TopicDetailData>> {
	final BaseResponseListener callback;

	TopicDetailTypeRef(BaseResponseListener callback) {
		super();
		this.callback = callback;
	}
}
