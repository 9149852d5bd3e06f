/*
 * Loads the appointment shown on the mentor appointment detail screen. A parsed success reply
 * stores its data on the activity, which then fills its views. Otherwise the screen closes.
 * Network errors also close it.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Mentor appointment detail callback
 */
class MentorAppDetailCallback extends BaseResponseListener {

    final MineMentorAppDetailActivity activity;

    MentorAppDetailCallback(MineMentorAppDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.finish();
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<AppointDetailData> data = JsonUtils.fromJson(response,
                new MentorAppDetailType(this));
        if (data == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(activity.application2, data.error);
        } else {
            activity.appointDetail = data.data;
        }
        // This checks the activity field, not the reply. A failed reply still fills the views if
        // an earlier load had set appointDetail. With nothing set, the screen finishes.
        if (activity.appointDetail == null) {
            activity.finish();
        } else {
            activity.fillDetail();
        }
        // Hides loading on both paths, including after finish has been called.
        activity.dismissLoading();
    }
}
