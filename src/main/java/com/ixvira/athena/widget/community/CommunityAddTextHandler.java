/*
 * Handles message 0 by sending a share report for the share id saved in preferences and the owning
 * activity's moduleId, then resetting the stored id to -1. The reply is passed to
 * EmptyResponseCallback. Other message codes do nothing.
 */
package com.ixvira.athena.widget.community;

import android.os.Handler;
import android.os.Message;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.AppPrefs;

class CommunityAddTextHandler extends Handler {
    
    CommunityAddTextHandler(CommunityAddTextActivity owner) {
		activity = owner;
	}

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        
        switch(msg.what){
        case 0:
            int shareId = AppPrefs.getShareId(activity.application2);
            CommentListRequest.reportShare(shareId,0,
                    activity.moduleId,
                    new EmptyResponseCallback(this));
            // Resetting to -1 after the report leaves no share id pending in preferences for this
            // share.
            AppPrefs.setShareId(activity.application2, -1);
            break;
        }
    }
    
    final CommunityAddTextActivity activity;

}
