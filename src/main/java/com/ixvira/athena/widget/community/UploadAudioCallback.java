/*
 * Handles the reply to an audio upload. It parses the reply with UploadResponseType and dismisses
 * the progress dialog before checking the result. On a "success" status it returns RESULT_OK with
 * an empty Intent and closes the activity. Any other case shows a failure toast, adding the
 * server's error text when a reply was parsed.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class UploadAudioCallback extends BaseResponseListener {

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);
        // Dismissing here as well means no outcome leaves the progress dialog showing.
        activity.dismissProgress();
    }

    UploadAudioCallback(CommunityAddRercordActivity owner) {
        activity = owner;
    }

    @Override
    public void handleResponse(String string) {
        FFResponse<String> httpResponse = JsonUtils.fromJson(string,
                new UploadResponseType(this));
        activity.dismissProgress();
        if (httpResponse == null) {
            ToastUtils.showShort(activity.application2, "上传音频失败");
        } else if ("success".equals(httpResponse.status)) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            ToastUtils.showShort(activity.application2, "上传音频成功！");
        } else {
            ToastUtils.showShort(activity.application2, "上传音频失败，" + httpResponse.error);
        }
    }
    
    final CommunityAddRercordActivity activity;     

}
