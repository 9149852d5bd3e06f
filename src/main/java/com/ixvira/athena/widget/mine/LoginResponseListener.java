/*
 * Receives the login reply for LoginActivity. A network error undoes the waiting state; a reply
 * hands the body and the "sid" header to onLoginResult.
 */
package com.ixvira.athena.widget.mine;

import com.android.volley.VolleyError;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.service.BaseResponseListener;

class LoginResponseListener extends BaseResponseListener {
    final LoginActivity loginActivity;

    LoginResponseListener(final LoginActivity activity) {
        super(activity);
        loginActivity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Base handling runs first; then the dialog closes and the login button is restored so the
        // user can try again.
        super.onErrorResponse(error);
        loginActivity.loadingDialog.dismiss();
        SessionPrefs.restoreButton(loginActivity.loginButton);
    }

    @Override
    public void onResponse(final String body) {
        // The session id comes back in the "sid" response header.
        if (loginActivity.requestState == 12289) {
            // Reached only while requestState holds the checked value; a reply that arrives in any
            // other state is dropped without touching the dialog.
            loginActivity.onLoginResult(body, responseHeaders.get("sid"));
        }
    }
}
