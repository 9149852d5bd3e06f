/*
 * Wraps one Volley queue shared by every instance, with static base URLs that init sets once. Each
 * instance joins the http or https base with its own service root. requestGet and requestPost
 * build a URL from that root, a path and path segments, then queue an ApiStringRequest. The static
 * helpers build URLs and fill in common identity values from the stored application. So init must
 * run before any instance is constructed or any request is sent.
 */
package com.ixvira.seiya.service;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.util.MapUtils;

import java.util.Map;

public class ApiClient {
    public static RequestQueue requestQueue;
    public static String httpBase;
    public static String httpsBase;
    protected static QijiApplication app;

    protected String serviceRoot;

    public ApiClient(String serviceRoot) {
        this(serviceRoot, false);
    }

    public ApiClient(String serviceRoot, boolean https) {
        this.serviceRoot = https ? httpsBase : httpBase;
        this.serviceRoot += "/" + serviceRoot;
    }

    public static BaseResponseListener createDefaultListener() {
        return new LoggingResponseListener();
    }

    /**
     * Appends '/path' when the path is non-empty, then each param joined by '/'. Example: root
     * 'r', path 'user' and params {5, "x"} give 'r/user/5/x'. Null or empty params add nothing.
     */
    public static String buildUrl(String serviceRoot, String path, Object[] params) {
        StringBuilder url = new StringBuilder(serviceRoot);
        if (!TextUtils.isEmpty(path)) {
            url.append("/").append(path);
        }

        if (params != null && params.length > 0) {
            url.append("/");
            for (int i = 0; i < params.length; i++) {
                url.append(params[i]);
                if (i != (params.length -1)) {
                    url.append("/");
                }
            }
        }

        String result = url.toString();
        url.delete(0, url.length());
        return result;
    }

    /**
     * Adds '?' and then 'key=value&' for each entry. Values are not encoded, the trailing '&'
     * stays, and the order follows the map's iteration. Example: 'r/p' with {a=1} gives
     * 'r/p?a=1&'.
     */
    public static String buildUrlWithParams(String serviceRoot, String path, Object[] params, Map<String, String> query) {
        String rawUrl = buildUrl(serviceRoot, path, params);
        if (!MapUtils.isEmpty(query)) {
            StringBuilder url = new StringBuilder(rawUrl);
            url.append("?");
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }

            String result = url.toString();
            url.delete(0, url.length());
            return result;
        }

        return rawUrl;
    }

    public static void init(QijiApplication application, String base) {
        if (requestQueue == null) {
            app = application;
            requestQueue = Volley.newRequestQueue(application);
            httpBase = "http://" + application.baseUrl + "/" + base;
            httpsBase = "https://" + application.baseUrl + "/" + base;
        }
    }

    /**
     * Writes the app's identity and device values into the given map, overwriting any equal keys.
     * The request classes pass their header maps here. It reads the stored app, so init must have
     * run.
     */
    public static void addCommonParams(Map<String, String> params) {
        params.put("userId", String.valueOf(app.userId));
        params.put("sid", app.token);
        params.put("uuid", app.uuid);
        params.put("channel", app.channel);
        params.put("versionName", app.versionName);
        params.put("device", app.deviceKey);
        params.put("osType", app.osType);
        params.put("osVersion", QijiApplication.osRelease);
        params.put("deviceToken", app.pushToken);
    }

    /**
     * A null listener is replaced by one that only logs the reply. Null params leave the request
     * with no params map.
     */
    public static void sendRequest(String url, Map<String, String> params, int method, BaseResponseListener listener, boolean addCommonParams) {
        if (listener == null) {
            listener = createDefaultListener();
        }
        ApiStringRequest request = new ApiStringRequest(url, method, listener, addCommonParams);
        if (params != null) {
            request.params = params;
        }
        requestQueue.add(request);
    }

    /**
     * Queues the raw XML body without the common identity headers.
     */
    public static void postXml(String url, String xml, BaseResponseListener listener) {
        requestQueue.add(new XmlPostRequest(url, xml, listener, false));
    }

    /**
     * Params become the URL query string, not a body. The listener must be non-null, because the
     * request reads its eventId when constructed. Returns the full URL.
     */
    public String requestGet(String path, Map<String, String> params,
                           BaseResponseListener listener, Object... pathParam) {
        // build system url
        String url = buildUrlWithParams(serviceRoot, path, pathParam, params);
        requestQueue.add(new ApiStringRequest(url, Request.Method.GET,
                listener));
        return url;
    }

    /**
     * Params go into the form body through getParams, and path params are appended to the URL.
     * Returns the URL, which carries no query string.
     */
    public String requestPost(String path, Map<String, String> params,
                            BaseResponseListener listener, Object... pathParam) {
        // build system url
        String url = buildUrl(serviceRoot, path, pathParam);
        ApiStringRequest request = new ApiStringRequest(url, Request.Method.POST,
                listener);
        if (params != null) {
            request.params = params;
        }
        requestQueue.add(request);
        return url;
    }
}
