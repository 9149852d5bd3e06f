/*
 * Captures the type FFResponse<PageResponse<CommunityItemData>> so MinePostResponseCallback can
 * parse one page of posts from JSON.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class MinePostPageType extends TypeReference<FFResponse<PageResponse<CommunityItemData>>> {

	MinePostPageType(MinePostResponseCallback minePostResponseCallback) {
		super();
	}
}
