/*
 * Passes the full generic reply type FFResponse<PageResponse<CommunityPageItemData>> to the JSON
 * parser, because a TypeReference subclass keeps its type argument at runtime. owner is only
 * stored.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunityGuideListTypeRef extends TypeReference<FFResponse<PageResponse<CommunityPageItemData>>> {
	final CommunityGuideListCallback owner;

	CommunityGuideListTypeRef(CommunityGuideListCallback owner) {
		super();
		this.owner = owner;
	}
}
