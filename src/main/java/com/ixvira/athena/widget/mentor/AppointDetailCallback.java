/*
 * Receives the appointment-detail reply for TopicBuyActivity. The body is parsed into an
 * FFResponse of AppointDetailData through AppointDetailResponseType, and a successful payload is
 * handed to fillAppointDetail. A network error dismisses the loading dialog and closes the
 * activity. A parse failure or server error only shows a toast and keeps the activity open.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class AppointDetailCallback extends BaseResponseListener {
    final TopicBuyActivity activity;

    AppointDetailCallback(TopicBuyActivity param, Context context) {
        super(context);
        activity = param;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onSuccess(String response) {

        FFResponse<AppointDetailData>
            baseResponse = JsonUtils.fromJson(response,
            new AppointDetailResponseType(this));
        if (baseResponse == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(baseResponse.status)) {
            ToastUtils.showShort(activity.application2, baseResponse.error);
        } else {

            AppointDetailData data = baseResponse.data;

            // A success status with no data leaves the screen untouched, and only the dialog is
            // dismissed below.
            if (data != null) {

                activity.fillAppointDetail(data);
            }
        }

        activity.dismissLoading();

    }
}
