/*
 * Parses the balance reply for AccountActivity, stores it in the shared user data, saves the
 * session and redraws the balance.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

/**
 * Stores the account balance (cents) the server reports and shows it.
 */
class MineCountRequester extends BaseResponseListener {

    private final AccountActivity activity;

    MineCountRequester(AccountActivity accountActivity) {
        super(accountActivity);
        this.activity = accountActivity;
    }

    @Override
    public void onResponse(String s) {
        // A null parse result or any status other than "success" leaves both the stored balance
        // and the display unchanged.
        FFResponse<Integer> response = JsonUtils.fromJson(s, new IntegerResponseType(this));
        if (response != null && "success".equals(response.status)) {
            // Overwrites the cached balance that AccountActivity shows first on resume; userData
            // must be non-null here.
            activity.application2.userData.account = response.data;
            SessionPrefs.saveSession(activity.application2, null);
            // Redrawn after saving; a reply of 1250 cents becomes the new figure through
            // formatCents.
            activity.showBalance();
        }
    }
}
