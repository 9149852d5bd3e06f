/*
 * Jackson type token whose generic subclass signature lets the mapper read a response with a
 * String payload; it keeps its owning request.
 */
package com.ixvira.athena.widget.man;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class FollowTokenTypeRef extends TypeReference<FFResponse<String>> {
	final FollowTokenRequest owner;

	FollowTokenTypeRef(FollowTokenRequest owner) {
		super();
		this.owner = owner;
	}
}
