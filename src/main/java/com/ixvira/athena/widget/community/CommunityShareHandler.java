/*
 * Runs share work for CommunityShareActivity on the looper of the thread that created the handler.
 * Message 0 reports activity.itemId through ShareApi.reportShare, message 1 finishes the activity,
 * and all other codes are ignored.
 */
package com.ixvira.athena.widget.community;

import android.os.Handler;
import android.os.Message;

import com.ixvira.athena.api.ShareApi;

class CommunityShareHandler extends Handler {
	final CommunityShareActivity activity;

	CommunityShareHandler(CommunityShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ShareApi.reportShare(activity.itemId, new CommunityShareHandlerCallback(this));
			break;
		case 1:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
