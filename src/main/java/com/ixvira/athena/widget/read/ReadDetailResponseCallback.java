/*
 * Handles the article-detail response. A parse failure or an error status shows a toast, hides the
 * progress and closes the activity. On success the detail is stored, stamped with the activity's
 * article id, loaded in the web view and bound to the screen. In that case the progress stays up
 * until ReadDetailWebViewClient reports that the page has finished.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ReadDetailResponseCallback extends BaseResponseListener {
    
    final ReadDetailActivity activity;

    ReadDetailResponseCallback(ReadDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseString) {
        FFResponse<?> response = JsonUtils.fromJson(responseString, new ReadDetailTypeRef(this));
        
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.hideProgress();
            activity.finish();
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
            activity.hideProgress();
            activity.finish();
        } else {
            activity.detail = (ReadDetailData) response.data;
            // The id comes from the activity instead of the response, so the stored detail always
            // matches the article that was opened.
            activity.detail.setId(activity.articleId);
            activity.webView.loadUrl(activity.detail.getDetailPath());
            activity.bindDetail(activity.detail);
        }
    }
}
