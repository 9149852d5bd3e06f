/*
 * Handles the server's reply to an audio upload by parsing it into a string-valued response. On
 * success it posts a comment carrying the returned data and the recording length rounded up to
 * whole seconds. Both failure paths show a toast and dismiss the activity's loading indicator; the
 * success path does not dismiss it here.
 */
package com.ixvira.athena.widget.community;

import android.util.Log;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class AudioUploadCallback extends BaseResponseListener {

    final CommunityDetailActivity detailActivity;
    final int durationMs;

    AudioUploadCallback(CommunityDetailActivity detailActivity, int durationMs) {
        this.detailActivity = detailActivity;
        this.durationMs = durationMs;
    }

    @Override
    public void onResponse(String s) {
        Log.e("UPLOAD", s);
        FFResponse<String> mResponse = JsonUtils.fromJson(s, new AudioUploadResponseType(this));
        if (mResponse == null) {
            ToastUtils.showShort(detailActivity.application2, "上传音频失败");
            detailActivity.dismissLoading();
        } else if ("success".equals(mResponse.status)) {
            // Dividing by 1000D keeps the fraction, so a partial second rounds up: 2500 ms gives
            // ceil(2.5) = 3 seconds, and 1000 ms gives exactly 1.
            detailActivity.sendComment(null, mResponse.data, (int) Math.ceil(durationMs / 1000D));
        } else {
            ToastUtils.showShort(detailActivity.application2,
                    "上传音频失败，" + mResponse.error);
            detailActivity.dismissLoading();
        }
    }
}
