/*
 * Jackson type token for a response whose data is a String; ToggleFavoriteRequest uses it when
 * parsing, and it keeps a reference to that callback.
 */
package com.ixvira.athena.widget.man;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ToggleFavoriteTypeRef extends TypeReference<FFResponse<String>> {
	final ToggleFavoriteRequest callback;

	ToggleFavoriteTypeRef(ToggleFavoriteRequest callback) {
		super();
		this.callback = callback;
	}
}
