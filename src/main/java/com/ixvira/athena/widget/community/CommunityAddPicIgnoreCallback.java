/*
 * Response listener for the share report: success is ignored, and failures get only the base
 * listener's handling.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.BaseResponseListener;

class CommunityAddPicIgnoreCallback extends BaseResponseListener{
    final CommunityAddPicHandler handler;

    CommunityAddPicIgnoreCallback(CommunityAddPicHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(String string) {
        //doNothing
    }
}
