/*
 * Volley HTTP stack that sends ordinary requests through the HurlStack parent and builds
 * MultipartSource requests itself with the Apache HTTP client. For a multipart request,
 * createHttpRequest picks the Apache request class by method. addMultipartEntity then packs each
 * file and each text parameter into a browser-compatible multipart body. Finally
 * performMultipartRequest copies the headers and the socket timeout and runs the request on a new
 * DefaultHttpClient.
 */
package com.ixvira.seiya.service;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MultipartHttpStack extends HurlStack {
    private final static String tag = MultipartHttpStack.class.getSimpleName();

    /**
     * Does nothing for other request types. Files are added before text params, and text params
     * are sent as text/plain UTF-8 parts. A null files or params map throws. A text part that
     * fails to build is skipped after its trace is printed.
     */
    private static void addMultipartEntity(HttpEntityEnclosingRequestBase httpReq, Request<?> request) {
        if (request instanceof MultipartSource) {
            final MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            // Parts are written the way a browser form upload writes them.
            entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            Map<String, File> files = ((MultipartSource) request).getFiles();
            for (Map.Entry<String, File> entry : files.entrySet()) {
                entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
            }

            ContentType stringContentType = ContentType.create("text/plain", "UTF-8");
            Map<String, String> params = ((MultipartSource) request).getParams();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), stringContentType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            httpReq.setEntity(entity.build());
        }
    }

    /**
     * Creates the appropriate subclass of HttpUriRequest for passed in request.
     */
    @SuppressWarnings("deprecation")
    static HttpUriRequest createHttpRequest(Request<?> request,
                                            Map<String, String> additionalHeaders) throws AuthFailureError {
        // The method code decides the Apache request class; only POST, PUT and PATCH receive a
        // multipart body.
        HttpRequestBase httpRequest;
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST: {
                // GET or POST: if the request has a body it is sent as a POST,
                // otherwise as a GET.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader("Content-Type", request.getBodyContentType());
                    }
                    postRequest.setEntity(new ByteArrayEntity(postBody));
                    httpRequest = postRequest;
                } else {
                    httpRequest = new HttpGet(request.getUrl());
                }
                break;
            }
            case Request.Method.GET:
                // GET and DELETE carry no body, even when the request is a MultipartSource.
                httpRequest = new HttpGet(request.getUrl());
                break;
            case Request.Method.DELETE:
                httpRequest = new HttpDelete(request.getUrl());
                break;
            case Request.Method.POST: {
                HttpPost postRequest = new HttpPost(request.getUrl());
                // A Content-Type is added only when the request reports one. MultipartRequest
                // reports null, so the multipart entity's own type, with its boundary, is used
                // instead.
                if (request.getBodyContentType() != null) {
                    postRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                // Attaches the multipart body only for a MultipartSource; PUT and PATCH do the
                // same below.
                addMultipartEntity(postRequest, request);
                httpRequest = postRequest;
                break;
            }
            case Request.Method.PUT: {
                HttpPut putRequest = new HttpPut(request.getUrl());
                if (request.getBodyContentType() != null) {
                    putRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                addMultipartEntity(putRequest, request);
                httpRequest = putRequest;
                break;
            }
            case Request.Method.PATCH: {
                HttpPatch patchRequest = new HttpPatch(request.getUrl());
                if (request.getBodyContentType() != null) {
                    patchRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                addMultipartEntity(patchRequest, request);
                httpRequest = patchRequest;
                break;
            }
            default:
                // Any other method code throws here.
                throw new IllegalStateException("Unknown request method.");
        }
        return httpRequest;
    }

    /**
     * setHeader replaces any existing header with the same name, so the last map applied wins.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request,
                                 Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Plain requests keep the parent's HttpURLConnection path.
        if (!(request instanceof MultipartSource)) {
            return super.performRequest(request, additionalHeaders);
        } else {
            return performMultipartRequest(request, additionalHeaders);
        }
    }

    public HttpResponse performMultipartRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
        // Additional headers are applied first and the request's own headers second, so the
        // request's values win on equal names.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());

        HttpParams params =  httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // Only the socket read timeout is set, and a value of -1 skips it.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(params, timeoutMs);
        }

        // A new client is made for each request, built from the request's params so the timeout
        // applies.
        return new DefaultHttpClient(params).execute(httpRequest);
    }
}
