package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson type token for a reply carrying the mentor application state. callback is only stored.
 */
class ApplyMentorStatTypeReference extends TypeReference<FFResponse<ApplyMentorStat>> {
	final BaseResponseListener callback;

	ApplyMentorStatTypeReference(BaseResponseListener callback) {
		super();
		this.callback = callback;
	}
}
