/*
 * Base for callbacks passed to BaseService requests: one object receives both the body string and
 * any error, and it carries an event id that MyStringRequest sends as event_id when it is
 * positive. Subclasses implement onResponse. On error the default handling clears loadSuccess,
 * shows a short toast when a context is set and switches loading off.
 */
package com.ixvira.seiya.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvira.seiya.util.ToastUtils;

import java.util.Map;

public abstract class VolleyListener implements Response.Listener<String>, Response.ErrorListener{
	public int reqEventId;
	public Map<String, String> responseHeaders;
	protected Context context;
	protected ILoadingStatus loadingStatus;
	protected boolean loadSuccess;
	
	public boolean isLoadSuccess() {
		return loadSuccess;
	}

	public void setLoadSuccess(boolean loadSuccess) {
		this.loadSuccess = loadSuccess;
	}

	public interface ILoadingStatus{
		public void setLoading(boolean isLoading);
		public boolean isLoading();
	}
	
	public VolleyListener(Context context, ILoadingStatus loadingStatus){
		this.context = context;
		this.loadingStatus = loadingStatus;
	}
	
	public VolleyListener(Context context){
		this(context, null);
	}

	public VolleyListener(){}
	
	@Override
	public void onErrorResponse(VolleyError volley) {
		loadSuccess = false;
		if(context != null)
			ToastUtils.showShort(context, "请求服务器出错");
		if(loadingStatus != null)
			loadingStatus.setLoading(false);
	}
}
