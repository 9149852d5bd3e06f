package com.ixvira.seiya.service;

import com.android.volley.m;
import com.android.volley.toolbox.ab;
import com.ixvira.seiya.QijiApplication;

import java.io.File;
import java.util.Map;

public class MultipartUploader {
    private static m requestQueue;

    public static void init(QijiApplication application) {
        if (requestQueue == null) {
            requestQueue = ab.a(application, new MultipartHttpStack());
        }
    }

    public static void uploadFiles(String url, Map<String, String> params, Map<String, File> files,
                                   BaseResponseListener listener) {
        // method 1: POST
        MultipartRequest multipartRequest = new MultipartRequest(
                1, url, listener, listener);
        multipartRequest.setParams(params);
        multipartRequest.setFiles(files);
        requestQueue.a(multipartRequest);
    }
}
