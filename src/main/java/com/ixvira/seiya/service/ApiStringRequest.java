package com.ixvira.seiya.service;

import com.android.volley.k;
import com.android.volley.n;
import com.android.volley.r;
import com.android.volley.toolbox.aa;

import java.util.HashMap;
import java.util.Map;

public class ApiStringRequest extends aa {
    Map<String, String> headers = new HashMap<>();
    public Map<String, String> params;
    public String cookie;
    private boolean useCommonParams = true;
    BaseResponseListener listener;

    public ApiStringRequest(String url, int method, final BaseResponseListener listener) {
        super(method, url, listener, listener);
        this.listener = listener;
        setupHeaders();
    }

    public ApiStringRequest(String url, int method, BaseResponseListener listener, boolean addCommonParams) {
        super(method, url, listener, listener);
        this.listener = listener;
        useCommonParams = addCommonParams;
        setupHeaders();
    }

    private void setupHeaders() {
        headers.put("Charset", "UTF-8");
        headers.put("Accept-Encoding", "gzip,deflate");
        if (useCommonParams) {
            ApiClient.addCommonParams(headers);
        }

        if (listener.eventId > 0) {
            headers.put("event_id", String.valueOf(listener.eventId));
        }
    }

    @Override
    protected n<String> a(k response) {
        if (listener != null && response != null) {
            listener.responseHeaders = response.c;
        }

        return super.a(response);
    }

    /**
     * Returns the extra HTTP headers to go along with this request, including the cookie if set.
     */
    @Override
    public Map<String, String> h() {
        if (cookie != null) {
            headers.put("cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Map<String, String> m() {
        return params;
    }

    @Override
    public r t() {
        return new com.android.volley.e(5 * 1000, 1, 1f);
    }
}
