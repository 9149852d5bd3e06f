/*
 * Carries the message-list reply back to MessageActivity: the raw body goes to loadMessages for
 * parsing, and an error ends the loading state after base handling.
 */
package com.ixvira.athena.widget.mine;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;

class MessageLoadCallback extends BaseResponseListener {
    final MessageActivity messageActivity;

    MessageLoadCallback(final MessageActivity activity) {
        super(activity);
        messageActivity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        messageActivity.finishLoading();
    }

    @Override
    public void onResponse(final String body) {
        // Hands over the body unparsed.
        messageActivity.loadMessages(body);
    }
}
