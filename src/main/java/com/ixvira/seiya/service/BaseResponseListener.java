package com.ixvira.seiya.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.o;
import com.android.volley.p;
import com.ixvira.seiya.util.ToastUtils;

import java.util.Map;

public abstract class BaseResponseListener implements o, p<String> {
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
    public void a(VolleyError volleyError) {
        active = false;
        if (context != null) {
            ToastUtils.showShort(context, "请求服务器出错");
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
