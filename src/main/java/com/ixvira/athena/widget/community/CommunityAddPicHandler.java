/*
 * Handles message code 0 for the picture-posting screen by reporting the share id stored in
 * preferences, along with the screen's module id, and ignoring the server reply.
 */
package com.ixvira.athena.widget.community;

import android.os.Handler;
import android.os.Message;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.AppPrefs;

class CommunityAddPicHandler extends Handler {
    final CommunityAddPicActivity activity;

    CommunityAddPicHandler(final CommunityAddPicActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.what){
            case 0:
                //请求
                int shareId = AppPrefs.getShareId(activity.application2);

                CommentListRequest.reportShare(shareId, 0, activity.moduleId, new CommunityAddPicIgnoreCallback(this));

                // The id is reset to -1 right after reporting, so the same share is not reported
                // twice.
                AppPrefs.setShareId(activity.application2, -1);
                break;
        }
    }
}
