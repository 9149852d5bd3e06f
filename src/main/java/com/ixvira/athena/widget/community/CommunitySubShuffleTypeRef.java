/*
 * Gives the JSON parser the full generic reply type FFResponse<PageResponse<ReadShufflingData>>,
 * which the TypeReference subclass keeps at runtime. owner is only stored.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.ReadShufflingData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunitySubShuffleTypeRef extends TypeReference<FFResponse<PageResponse<ReadShufflingData>>> {
	final CommunitySubShuffleCallback owner;

	CommunitySubShuffleTypeRef(CommunitySubShuffleCallback owner) {
		super();
		this.owner = owner;
	}
}
