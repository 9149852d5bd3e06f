/*
 * Handler that, on message 0, reports the saved share id together with the activity's module id,
 * then resets the saved id to -1 so the same share is not reported again; other messages do
 * nothing.
 */
package com.ixvira.athena.widget.community;

import android.os.Handler;
import android.os.Message;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.AppPrefs;

class VoteSubmitHandler extends Handler {
        final CommunityAddVoteActivity activity;

        VoteSubmitHandler(CommunityAddVoteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int shareId = AppPrefs.getShareId(activity.application2);
                    // The id is read before it is cleared on the next line, so the report carries
                    // the value that was pending.
                    CommentListRequest.reportShare(shareId, 0, activity.moduleId, new VoteRequestCallback(this));
                    AppPrefs.setShareId(activity.application2, -1);
                    break;
            }
        }
    }
