package com.ixvira.athena.widget.man;

import com.ixvira.athena.model.FollowListData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;

/**
 * Jackson type token for the follower list. callback is only stored.
 */
class FollowListTypeReference extends TypeReference<FFResponse<List<FollowListData>>> {
	final CommentHandler callback;

	FollowListTypeReference(CommentHandler callback) {
		super();
		this.callback = callback;
	}
}
