/*
 * Response listener for the share record made on handler message 0; it holds the issuing
 * ShareHandler.
 */
package com.ixvira.athena.widget.umengapi;

import com.ixvira.seiya.service.BaseResponseListener;

class ShareRecordCallback extends BaseResponseListener {
		final ShareHandler handler;
	
		ShareRecordCallback(ShareHandler handler) {
			this.handler =handler;
		}
	
		@Override
		public void onResponse(String response) {
		}
	}
