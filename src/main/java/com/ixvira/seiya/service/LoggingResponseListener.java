/*
 * Fallback listener that writes both replies and full error stack traces to the warning log under
 * the tag "Response". It bypasses the base class chain, so it shows no toast.
 */
package com.ixvira.seiya.service;

import android.util.Log;

import com.android.volley.VolleyError;
import com.ixvira.seiya.util.StackTraces;

final class LoggingResponseListener extends BaseResponseListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.w("Response", StackTraces.getFullStackTrace(volleyError));
    }

    @Override
    public void onResponse(String response) {
        Log.w("Response", response);
    }
}
