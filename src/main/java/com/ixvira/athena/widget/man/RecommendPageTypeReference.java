package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson type token for one page of knowledge shares. callback is only stored.
 */
class RecommendPageTypeReference extends TypeReference<FFResponse<PageResponse<ReadItemData>>> {
	final RecommendListCallback callback;

	RecommendPageTypeReference(RecommendListCallback callback) {
		super();
		this.callback = callback;
	}
}
