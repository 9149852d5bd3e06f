/*
 * Builds Volley HTTP requests for the app and queues them against one base URL. init must run
 * first: it creates the shared RequestQueue and the HTTP and HTTPS base hosts, and every other
 * static method reads that shared state. The doGet/doPost/doHttps…/doJSON… wrappers choose a base
 * host and method, then call doRequest or doJSON, which build the URL with getReqUrl and enqueue
 * one of the nested request types. Those request types attach client identity headers from
 * putHeaderParmas, use a 5000 ms retry policy and hand the decoded body string to a
 * VolleyListener.
 */
package com.ixvira.seiya.service;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BaseService {
	public static final String DEFAULT_ENCODING = "UTF-8";
	protected static QijiApplication application;
	protected static RequestQueue queue;
	public static String BASE_HOST;                       //baseurl
	public static String BASE_HOST_HTTPS;
	protected String version;
	protected String host;                    //baseurl
	protected String service;                //dynamicurl
	protected static final String URL_START = "http://";
	protected static final String URL_START_HTTPS = "https://";
	protected static final String URL_SPLI = "/";
	protected static final String REQ_DATA_TYPE_XML = "text/xml";
	protected static final String REQ_DATA_TYPE_JSON = "application/json";
	protected static final String REQ_DATA_TYPE_NORMAL = "application/x-www-form-urlencoded";
	/**
	 * Timeout in milliseconds used by the retry policy of each nested request type.
	 */
	protected static final int SOCKET_TIMEOUT = 5000;                             //5s
	protected static final int DEFAULT_PAGE_SIZE = 20;
	
	public static void init(QijiApplication application, String version){
		//在这个方法中，通过调用queue = Volley.newRequestQueue(mContext);这个函数来获得这种队列的实例。
		if(BaseService.queue == null){
			BaseService.application = application;
			BaseService.queue= Volley.newRequestQueue(application);
			BASE_HOST = URL_START + application.baseUrl + URL_SPLI + version;
			BASE_HOST_HTTPS = URL_START_HTTPS + application.baseUrl + URL_SPLI + version;
		}
	}


	public static String doRequest(String host, String url, Map<String, String> req_param,
			int method, VolleyListener listener, Object... params){
		// For GET the parameter map becomes the query string. For other methods null is passed
		// here, so the map goes into the form body through params instead.
		String reqUrl = getReqUrl(host, url, params, method == Method.GET?req_param:null);
		MyStringRequest request = new MyStringRequest(reqUrl, method, listener);
		
		if(method != Method.GET){
            // MyStringRequest.getParams returns this map, and StringRequest form-encodes it as the
            // body.
            request.params =  req_param;
		}
		
		BaseService.queue.add(request);
		
		return reqUrl;
	}
	
	public static String doGet(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST, url, req_param, Method.GET, listener, params);
	}
	
	public static String doPost(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST, url, req_param, Method.POST, listener, params);
	}
	
	public static String doPut(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST, url, req_param, Method.PUT, listener, params);
	}

	public static String doDelete(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST, url, req_param, Method.DELETE, listener, params);
	}
	
	
	
	/**
	 * The HTTPS variants differ from the plain ones only in using BASE_HOST_HTTPS.
	 */
	public static String doHttpsGet(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST_HTTPS, url, req_param, Method.GET, listener, params);
	}
	
	public static String doHttpsPost(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST_HTTPS, url, req_param, Method.POST, listener, params);
	}
	
	public static String doHttpsPut(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST_HTTPS, url, req_param, Method.PUT, listener, params);
	}

	public static String doHttpsDelete(String url, Map<String, String> req_param,
			VolleyListener listener, Object... params){
		return doRequest(BASE_HOST_HTTPS, url, req_param, Method.DELETE, listener, params);
	}
	
	
	public static String doJSON(String host, String url, Map<String, String> req_param, Object data,
			int method, VolleyListener listener, Object... params){		
		// Unlike doRequest, req_param always goes into the query string whatever the method, and
		// the body is data serialized by JsonUtils.toJson.
		String reqUrl = getReqUrl(host, url, params, req_param);
		queue.add(new MyJSONRequest(reqUrl, method, JsonUtils.toJson(data), listener));
				
		return reqUrl;
	}
	
	public static String doJSONPost(String url, Map<String, String> req_param, Object data,
			VolleyListener listener, Object... params){
		return doJSON(BASE_HOST, url, req_param, data, Method.POST, listener, params);
	}
	
	public static String doJSONPut(String url, Map<String, String> req_param, Object data,
			VolleyListener listener, Object... params){
		return doJSON(BASE_HOST, url, req_param, data, Method.PUT, listener, params);
	}

	public static String doJSONHttps(String url, int method, Map<String, String> req_param, Object data,
									 VolleyListener listener, Object... params){
		// Same steps as doJSON, with BASE_HOST_HTTPS as the host.
		String reqUrl = getReqUrl(BASE_HOST_HTTPS, url, params, req_param);
		queue.add(new MyJSONRequest(reqUrl, method, JsonUtils.toJson(data), listener));

		return reqUrl;
	}
	
	private static String getReqUrl(String host, String url, Object[] params, Map<String, String> req_param){
		StringBuilder reqUrl = new StringBuilder(host).append(URL_SPLI);
		if(!TextUtils.isEmpty(url))
			reqUrl.append(url).append(URL_SPLI);
		// Varargs called with no arguments give an empty array, not null, so this loop simply adds
		// nothing.
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				reqUrl.append(params[i]);
				if(i != params.length -1)
					reqUrl.append(URL_SPLI);
			}
		}
		// A null map adds no "?" at all, while an empty map adds a bare "?".
		if(req_param != null){
			reqUrl.append("?");
			Set<Entry<String, String>> entrys = req_param.entrySet();
			for(Entry<String, String> entry : entrys)
				reqUrl.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
		}
		
		String resultUrl = reqUrl.toString();
		reqUrl.delete(0, reqUrl.length());
		
		return resultUrl;
	}
	
	/**
	 * The url is used as given and is not joined to a base host. The caller's headers are merged
	 * over the defaults, so a key with the same name replaces the default value.
	 */
	public static void doGetWithHeaders(String url, Map<String, String> headers,
			VolleyListener listener){
		MyStringRequest request = new MyStringRequest(url, listener);
		request.addHeaders(headers);
	    queue.add(request);
	}
	
	/**
	 * Copies the application's identity fields into the map. The values are read when a request is
	 * built, so later changes to those fields don't reach requests already built.
	 */
	public static void putHeaderParmas(Map<String, String> headers){
		headers.put("userId", String.valueOf(BaseService.application.userId));
		headers.put("sid", BaseService.application.token);
		headers.put("uuid", BaseService.application.uuid);
		headers.put("channel", BaseService.application.channel);
		headers.put("versionName", BaseService.application.versionName);
		headers.put("device", BaseService.application.deviceKey);
		headers.put("osType", "Android");
		headers.put("osVersion", QijiApplication.osRelease);
		headers.put("deviceToken", BaseService.application.pushToken);
	}
	
	public static String doRequest(String url, Map<String, String> req_param,
			int method, Object... params){
		return doRequest(url, null, req_param, method, getListener(), params);
	};
	
	/**
	 * Both callbacks are empty, which also replaces VolleyListener's default error handling.
	 */
	public static VolleyListener getListener(){
		return new VolleyListener() {
			
			@Override
			public void onResponse(String response) {
			}
			
			@Override
			public void onErrorResponse(VolleyError volley) {
			}
		};
	}

	/**
	 * POST request with a text/xml content type. The identity fields go into its header map only
	 * when needHeader is true.
	 */
	public static class XMLRequest extends Request<String>{

        private final VolleyListener mListener;
        Map<String, String> headers = new HashMap<String, String>();
        public Map<String, String> params;

        private final String mBody;
        private boolean needHeader;

        public XMLRequest(String url, String requestBody, VolleyListener listener, boolean needHeader) {
            super(Method.POST, url, listener);
            this.mListener = listener;
            this.mBody = requestBody;
            this.needHeader = needHeader;
            // Must run after needHeader is assigned, because initHeader reads it. The headers
            // field initializer has already run, so the map exists at this point.
            initHeader();
        }
        // One policy per request, with a 5000 ms timeout, one retry and backoff multiplier 1.
        private final RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1F);
        @Override
        public RetryPolicy getRetryPolicy() {
            return retryPolicy;
        }

        private void initHeader(){
            headers.put("Charset", "UTF-8");
            headers.put("Content-Type", BaseService.REQ_DATA_TYPE_XML);
            headers.put("Accept-Encoding", "gzip,deflate");
            if(needHeader){
                putHeaderParmas(this.headers);
            }
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            try {
                // A null body falls back to Request's own body. Otherwise the string is encoded as
                // UTF-8.
                return mBody == null ? super.getBody() : mBody.getBytes(DEFAULT_ENCODING);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when UTF-8 encoding throws, in which case no body is sent.
            return null;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String new_response = "";
            try {
                // Decodes as UTF-8 whatever charset the response declares, and falls back to the
                // platform default if that throws.
                new_response = new String(response.data, DEFAULT_ENCODING);
            } catch (UnsupportedEncodingException e) {
                new_response = new String(response.data);
            }
            return Response.success(new_response,HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            mListener.onResponse(response);
        }
    }

	/**
	 * One VolleyListener serves as both the success and the error listener.
	 */
	public static class MyStringRequest extends StringRequest{

		Map<String, String> headers = new HashMap<String, String>();
		public Map<String, String> params;
		public String cookie;
		VolleyListener listener;
		
		public MyStringRequest(String url, VolleyListener listener) {
			this(url, Method.GET, listener);
		}
		
		public MyStringRequest(String url, int method, VolleyListener listener) {
			super(method, url, listener, listener);
			this.listener = listener;
			// Runs after listener is assigned, because initHeaders reads listener.reqEventId. A
			// null listener would therefore throw here.
			initHeaders();
        }
		
		private void initHeaders(){
			headers.put("Charset", "UTF-8");
			headers.put("Accept-Encoding", "gzip,deflate");
			putHeaderParmas(headers);
			
			// The default reqEventId of 0 leaves event_id out.
			if(listener.reqEventId > 0)
				headers.put("event_id", String.valueOf(listener.reqEventId));
		}

		private final RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1F);

		@Override
		public RetryPolicy getRetryPolicy() {
			return retryPolicy;
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			// Added on every getHeaders call while cookie is set, replacing any cookie header
			// given through addHeaders.
			if(cookie != null){
				headers.put("cookie", cookie);
			}
			return headers;
		}
		
		public void addHeaders(Map<String, String> headers){
			if(headers != null)
				this.headers.putAll(headers);
		}
		
		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			// Null for GET requests and for those from doGetWithHeaders, in which case Volley
			// sends no body.
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			if(listener != null && response != null)
				listener.responseHeaders =  response.headers;
			return super.parseNetworkResponse(response);
		}
	}
	
	/**
	 * JsonRequest sends the body string as JSON. Headers come only from this map, filled in the
	 * constructor and by addHeaders.
	 */
	public static class MyJSONRequest extends JsonRequest<String>{

		private Map<String, String> headers = new HashMap<String, String>();
		
		public MyJSONRequest(String url, int method, String requestBody, VolleyListener listener) {
			super(method, url, requestBody, listener, listener);
			headers.put("Charset", "UTF-8");
			headers.put("Accept-Encoding", "gzip,deflate");
			putHeaderParmas(headers);
		}
		
		public void addHeaders(Map<String, String> headers){
			// Null or empty maps are ignored.
			if(headers != null && headers.size() > 0)
				this.headers.putAll(headers);
		}
		
		private final RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1F);

		@Override
		public RetryPolicy getRetryPolicy() {
			return retryPolicy;
		}
		
		/**
	     * 重载getHeaders()方法以设置请求头
	     */
		@Override
        public Map<String, String> getHeaders() throws AuthFailureError {
			return headers;
        }

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse netRes) {
			String new_response = "";
			try {
				new_response = new String(netRes.data, DEFAULT_ENCODING);
			} catch (UnsupportedEncodingException e) {
				new_response = new String(netRes.data);
			}
			// A null cache entry means the response is not stored in Volley's cache.
			return Response.success(new_response, null);
		}
	}
		/**
		 * Pairs names with values by index and skips null values, so buildMap({"page","q"}, 2,
		 * null) gives {page="2"}. It returns null when either array is null or the lengths differ,
		 * and getReqUrl then adds no query string.
		 */
		public static Map<String, String> buildMap(String[] params, Object...args){
			Map<String, String> map = null;
			if(params != null && args != null && params.length == args.length){
				map = new HashMap<>();
				for (int i = 0; i < params.length; i++)
					if(args[i] != null)
						map.put(params[i], String.valueOf(args[i]));
			}

			return map;
		}

		/**
		 * A header map holding only sid, suitable for addHeaders or doGetWithHeaders.
		 */
		public static Map<String, String> getHeadrWithSid(String sid){
			Map<String, String> headers = new HashMap<>();
			headers.put("sid", sid);
			return headers;
		}

		/**
		 * A plain StringRequest with the url as given. It carries no identity headers and no
		 * custom retry policy, and its results are dropped.
		 */
		public static void doGet(String url){
			VolleyListener listener = getListener();
			queue.add(new StringRequest(url, listener, listener));
		}
	}
