/*
 * Runs once sharing of a newly published vote is done: it clears the saved share id to -1 and then
 * finishes the add-vote activity with RESULT_OK, the same result as the path without sharing.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;

import com.ixvira.athena.helper.AppPrefs;

class ShareCompleteListener implements CommunityCallback {
        final PublishVoteCallback parent;

        ShareCompleteListener(PublishVoteCallback parent) {
            this.parent = parent;
        }

        @Override
        public void execute() {
            AppPrefs.setShareId(parent.activity.application2, -1);
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.finish();
        }
    }
