/*
 * Loads the confirmation data for TopicPayActivity. On success it binds that data and sets paid. A
 * null parse, an error status or a network error shows the failure and closes the activity.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ConfirmData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicPayCallback extends BaseResponseListener {
    final TopicPayActivity activity;
    TopicPayCallback(TopicPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // On a network error the activity is finished before the loading is dismissed.
        activity.finish();
        activity.dismissLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<ConfirmData> response = JsonUtils.fromJson(s,
                new TopicPayConfirmResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.finish();
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
            activity.finish();
        } else {
            activity.bindConfirm(response.data);
            // paid is set only after bindConfirm has received the confirmation data.
            activity.paid = true;
        }
        activity.dismissLoading();
    }
}
