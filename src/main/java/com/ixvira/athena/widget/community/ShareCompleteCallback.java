/*
 * Runs when the share flow reports completion: it clears the pending share id to -1, returns
 * RESULT_OK and closes the activity held by the publish callback.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;

import com.ixvira.athena.helper.AppPrefs;

class ShareCompleteCallback implements CommunityCallback {
    
    ShareCompleteCallback(PublishTextCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        AppPrefs.setShareId(owner.activity.application2, -1);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
    
    final PublishTextCallback owner;

}
