/*
 * Routes a reply on the registration screen by the activity's pendingAction. A
 * REGISTER_REQ_TYPE_VCODE reply goes to handleVcodeResponse. A REGISTER_REQ_TYPE_REG reply goes to
 * handleRegisterResponse together with the sid response header. Any other value is ignored, and
 * setRequesting(false) then runs in every case.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.utils.UserConstant;
import com.ixvira.seiya.service.BaseResponseListener;

class RegisterResponseCallback extends BaseResponseListener {

    private final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity registerActivity, Context context) {
        super(context);
        this.activity = registerActivity;
    }

    @Override
    public void onResponse(String s) {
        switch (activity.pendingAction) {
            case UserConstant.REGISTER_REQ_TYPE_VCODE:
                activity.handleVcodeResponse(s);
                break;
            case UserConstant.REGISTER_REQ_TYPE_REG:
                activity.handleRegisterResponse(s, responseHeaders.get("sid"));
                break;
        }

        activity.setRequesting(false);
    }
}
