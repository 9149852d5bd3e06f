/*
 * Volley string request whose headers are built once, at construction. They hold the charset, gzip
 * accept, optionally ApiClient's common identity values, and the listener's event id when it is
 * positive. The body comes from the public params map. A cookie set later is merged into the
 * headers when Volley asks for them. Response headers are copied onto the listener before parsing,
 * and one retry is allowed.
 */
package com.ixvira.seiya.service;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiStringRequest extends StringRequest {
    Map<String, String> headers = new HashMap<>();
    public Map<String, String> params;
    public String cookie;
    private boolean useCommonParams = true;
    BaseResponseListener listener;

    /**
     * Always adds the common params, since useCommonParams defaults to true. The listener must be
     * non-null.
     */
    public ApiStringRequest(String url, int method, final BaseResponseListener listener) {
        super(method, url, listener, listener);
        this.listener = listener;
        setupHeaders();
    }

    public ApiStringRequest(String url, int method, BaseResponseListener listener, boolean addCommonParams) {
        super(method, url, listener, listener);
        this.listener = listener;
        // Must be assigned before setupHeaders, which reads both this flag and the listener.
        useCommonParams = addCommonParams;
        setupHeaders();
    }

    private void setupHeaders() {
        headers.put("Charset", "UTF-8");
        headers.put("Accept-Encoding", "gzip,deflate");
        if (useCommonParams) {
            ApiClient.addCommonParams(headers);
        }

        // An event id of zero or below sends no header.
        if (listener.eventId > 0) {
            headers.put("event_id", String.valueOf(listener.eventId));
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if (listener != null && response != null) {
            // Stored before parsing, so the listener can already read them when its onResponse
            // runs.
            listener.responseHeaders = response.headers;
        }

        return super.parseNetworkResponse(response);
    }

    /**
     * Returns the extra HTTP headers to go along with this request, including the cookie if set.
     */
    @Override
    public Map<String, String> getHeaders() {
        if (cookie != null) {
            headers.put("cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // May be null; Volley then sends no form body.
        return params;
    }

    /**
     * Timeout taken from BaseService, one retry, and backoff multiplier 1, so Volley doubles the
     * timeout for the retry.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(BaseService.SOCKET_TIMEOUT, 1, 1f);

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
}
