/*
 * Holds its own Volley queue, created once by init with MultipartHttpStack so that multipart
 * requests are sent as multipart bodies. uploadFiles wraps the url, fields and files in a POST
 * MultipartRequest and queues it, so init must run first.
 */
package com.ixvira.seiya.service;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixvira.seiya.QijiApplication;

import java.io.File;
import java.util.Map;

public class MultipartUploader {
    private static RequestQueue requestQueue;

    public static void init(QijiApplication application) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(application, new MultipartHttpStack());
        }
    }

    /**
     * The intersection bound makes one object serve as both success and error listener.
     */
    public static <L extends Response.Listener<String> & Response.ErrorListener> void uploadFiles(
            String url, Map<String, String> params, Map<String, File> files, L listener) {
        MultipartRequest multipartRequest = new MultipartRequest(
                Request.Method.POST, url, listener, listener);
        multipartRequest.setParams(params);
        multipartRequest.setFiles(files);
        requestQueue.add(multipartRequest);
    }
}
