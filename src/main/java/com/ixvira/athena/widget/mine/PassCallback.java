/*
 * Reply handler for the change-password request: a reply goes to handleResponse, and both outcomes
 * clear the submitting flag. An error also restores the submit button after base handling.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.service.BaseResponseListener;

class PassCallback extends BaseResponseListener {
    final MineChangePassActivity activity;

    PassCallback(final MineChangePassActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        // Cleared so another submit can go out.
        activity.setSubmitting(false);
        // Gives back the submit button after the failed request.
        SessionPrefs.restoreButton(activity.submitButton);
    }

    @Override
    public void onResponse(final String body) {
        activity.handleResponse(body);
        // Cleared after every reply, so the form can be sent again after a failure.
        activity.setSubmitting(false);
    }
}
