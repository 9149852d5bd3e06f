package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.MentorMainData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson type token for the mentor main data. callback is only stored.
 */
class MentorMainTypeReference extends TypeReference<FFResponse<MentorMainData>> {
	final BaseResponseListener callback;

	MentorMainTypeReference(BaseResponseListener callback) {
		super();
		this.callback = callback;
	}
}
