/*
 * Gives the JSON parser the full nested reply type
 * FFResponse<PageResponse<CommunityPageItemData>>, which the TypeReference subclass keeps at
 * runtime. owner is only stored.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunitySubListTypeRef extends TypeReference<FFResponse<PageResponse<CommunityPageItemData>>> {
	final CommunitySubListCallback owner;

	CommunitySubListTypeRef(CommunitySubListCallback owner) {
		super();
		this.owner = owner;
	}
}
