/*
 * Volley POST request that sends a given XML string as its UTF-8 body, with a text/xml
 * Content-Type header. Headers are fixed at construction, and ApiClient's common values are added
 * only when requested. The reply is decoded as UTF-8 whatever the response headers say, then
 * passed to the listener. One retry is allowed.
 */
package com.ixvira.seiya.service;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class XmlPostRequest extends Request<String> {
    private final BaseResponseListener listener;
    Map<String, String> headers = new HashMap<>();
    private final String body;
    private boolean addCommonParams;
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(BaseService.SOCKET_TIMEOUT, 1, 1f);

    public XmlPostRequest(String url, String xml, final BaseResponseListener listener,
                         boolean addCommonParams) {
        // The listener doubles as the error listener. It must be non-null, because successful
        // replies call it without a check.
        super(Request.Method.POST, url, listener);
        this.listener = listener;
        this.body = xml;
        this.addCommonParams = addCommonParams;
        setupHeaders();
    }

    private void setupHeaders() {
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/xml");
        headers.put("Accept-Encoding", "gzip,deflate");

        // Reads ApiClient's stored application, so ApiClient.init must have run when this flag is
        // true.
        if (addCommonParams) {
            ApiClient.addCommonParams(headers);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Always UTF-8, ignoring any charset in the response headers.
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    protected void notifyListener(String response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null xml falls back to Volley's params body, which is null here because getParams
            // is not overridden.
            return body == null ? super.getBody() : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails; the request then has no body.
        return null;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Same policy as ApiStringRequest: BaseService timeout, one retry, multiplier 1.
        return retryPolicy;
    }
}
