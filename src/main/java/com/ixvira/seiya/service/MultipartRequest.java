/*
 * Volley request for multipart uploads that exposes its files and text parameters through
 * MultipartSource, so MultipartHttpStack can build the body. Its headers start with ApiClient's
 * common identity values at construction and take in any parent headers when Volley asks for them.
 * The reply is decoded with the charset named in the response headers and handed to the success
 * listener.
 */
package com.ixvira.seiya.service;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request<String> implements MultipartSource {
    private final Response.Listener<String> listener;
    private Map<String, File> files = new HashMap<>();
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    public MultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // Needs ApiClient.init to have run, since this reads the stored application.
        ApiClient.addCommonParams(headers);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // HttpHeaderParser takes the charset from Content-Type and falls back to ISO-8859-1
            // when none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public String getBodyContentType() {
        // Null stops MultipartHttpStack from adding a Content-Type header, so the multipart entity
        // supplies its own with the boundary.
        return null;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    /**
     * Replaces the map; a null map makes the multipart build throw.
     */
    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    protected void notifyListener(String response) {
        // With a null listener the reply is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> customHeader = super.getHeaders();

        if (customHeader != null && customHeader.size() > 0) {
            // Parent headers are merged into the same map on every call, overwriting equal keys.
            headers.putAll(customHeader);
        }

        return headers;
    }
}
