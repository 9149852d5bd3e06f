/*
 * Receives the reply to the share report sent from CommunityShareHandler. onResponse does nothing
 * with the reply text.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.BaseResponseListener;

class CommunityShareHandlerCallback extends BaseResponseListener {
	final CommunityShareHandler handler;

	CommunityShareHandlerCallback(CommunityShareHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onResponse(String response) {
	}
}
