/*
 * Sends share tracking requests on the handler's thread, keyed by message code. Message 0 records
 * the share by share id through ShareApi. Message 1 reports it with channel and module through
 * CommentListRequest.
 */
package com.ixvira.athena.widget.umengapi;

import android.os.Handler;
import android.os.Message;

import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.api.community.CommentListRequest;

class ShareHandler  extends Handler{
	final UmengShareActivity activity;

	ShareHandler(UmengShareActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	// Codes other than 0 and 1 send no request.
    	switch(msg.what){
    	case 0:
    		ShareApi.CommentPageLoader.recordShare(activity.shareId, new ShareRecordCallback(this));
    		break;
    	case 1:
    		CommentListRequest.reportShare(activity.shareId,activity.channelCode,activity.moduleId, new ShareCountCallback(this));
    		break;
    	}
    }
}
