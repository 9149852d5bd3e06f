package com.ixvira.seiya.service;

import com.android.volley.Request;
import com.android.volley.k;
import com.android.volley.n;
import com.android.volley.o;
import com.android.volley.p;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request implements MultipartSource {
    private final p<String> listener;
    private Map<String, File> files = new HashMap<>();
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    public MultipartRequest(int method, String url, p<String> listener, o errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        ApiClient.addCommonParams(headers);
    }

    @Override
    protected n<String> a(k response) {
        String parsed;
        try {
            parsed = new String(response.b, com.android.volley.toolbox.k.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return n.a(parsed, com.android.volley.toolbox.k.a(response));
    }

    @Override
    public String o() {
        return null;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    @Override
    protected void a(Object response) {
        String content = (String) response;
        notifyListener(content);
    }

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
        if (listener != null) {
            listener.a(response);
        }
    }

    @Override
    public Map<String, String> h() {
        Map<String, String> customHeader = super.h();

        if (customHeader != null && customHeader.size() > 0) {
            headers.putAll(customHeader);
        }

        return headers;
    }
}
