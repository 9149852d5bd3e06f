package com.ixvira.seiya.service;

import com.android.volley.Request;
import com.android.volley.k;
import com.android.volley.n;
import com.android.volley.r;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class XmlPostRequest extends Request {
    private final BaseResponseListener listener;
    Map<String, String> headers = new HashMap<>();
    private final String body;
    private boolean addCommonParams;

    public XmlPostRequest(String url, String xml, final BaseResponseListener listener,
                         boolean addCommonParams) {
        // method 1: POST
        super(1, url, listener);
        this.listener = listener;
        this.body = xml;
        this.addCommonParams = addCommonParams;
        setupHeaders();
    }

    private void setupHeaders() {
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/xml");
        headers.put("Accept-Encoding", "gzip,deflate");

        if (addCommonParams) {
            ApiClient.addCommonParams(headers);
        }
    }

    @Override
    protected n<String> a(k response) {
        String parsed;
        try {
            parsed = new String(response.b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return n.a(parsed, com.android.volley.toolbox.k.a(response));
    }

    @Override
    protected void a(Object response) {
        String content = (String) response;
        notifyListener(content);
    }

    protected void notifyListener(String response) {
        listener.a(response);
    }

    @Override
    public byte[] p() {
        try {
            return body == null ? super.p() : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        return null;
    }

    @Override
    public r t() {
        return new com.android.volley.e(5 * 1000, 1, 1f);
    }
}
