package com.ixvira.seiya.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvira.seiya.util.ToastUtils;

import java.util.Map;

/**
 * Volley's reply reaches a subclass through one chain per side: onResponse -> onSuccess ->
 * handleResponse, and onErrorResponse -> onError -> onFailure -> handleError, so a subclass
 * overrides whichever name it likes. The default error handling lives at the end of the chain.
 */
public abstract class BaseResponseListener implements Response.ErrorListener, Response.Listener<String> {
    protected Context context;
    protected ResultCallback callback;

    public Map<String, String> responseHeaders;
    public int eventId;
    protected boolean active;

    public BaseResponseListener() {
    }

    public BaseResponseListener(Context context) {
        this(context, null);
    }

    public BaseResponseListener(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    public void onSuccess(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        onError(volleyError);
    }

    public void onError(VolleyError volleyError) {
        onFailure(volleyError);
    }

    public void onFailure(VolleyError volleyError) {
        handleError(volleyError);
    }

    public void handleError(VolleyError volleyError) {
        active = false;
        if (context != null) {
            ToastUtils.showShort(context, "请求服务器出错");
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
