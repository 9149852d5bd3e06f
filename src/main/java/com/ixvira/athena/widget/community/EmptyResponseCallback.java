/*
 * Receives the reply to the share report and ignores its body, so a report never changes the
 * screen.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.BaseResponseListener;

class EmptyResponseCallback extends BaseResponseListener {
    EmptyResponseCallback(CommunityAddTextHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleResponse(String str) {}
    
    final CommunityAddTextHandler owner;
}
