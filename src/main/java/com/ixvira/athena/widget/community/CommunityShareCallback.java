/*
 * Runs when the share step started by CommunityAddPicSubmitCallback completes. It clears the
 * stored share id to -1 and closes the picture screen with RESULT_OK.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;

import com.ixvira.athena.helper.AppPrefs;

class CommunityShareCallback implements CommunityCallback {

    final CommunityAddPicSubmitCallback callback;

    CommunityShareCallback(CommunityAddPicSubmitCallback callback){
        this.callback = callback;
    }

    @Override
    public void execute() {
        AppPrefs.setShareId(callback.activity.application2, -1);

        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
