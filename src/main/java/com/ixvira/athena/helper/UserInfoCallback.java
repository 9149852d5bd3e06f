/*
 * Handles the reply to a user fetch: it parses the reply as FFResponse<UserData> through
 * UserResponseType and, only when the status is "success", stores the user through
 * SessionPrefs.saveLogin.
 */
package com.ixvira.athena.helper;

import android.content.Context;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

final class UserInfoCallback extends BaseResponseListener {
    final PalaceApplication application;

    UserInfoCallback(Context context, PalaceApplication application) {
        super(context);
        this.application = application;
    }

    @Override
    public void onResponse(String responseString) {
        FFResponse response = JsonUtils.fromJson
                (responseString, new UserResponseType(this));
        // A null parse result or any other status leaves the stored login untouched.
        if (response != null && "success".equals(response.status)) {
            SessionPrefs.saveLogin(application, (UserData) response.data, null);
        }
    }
}
