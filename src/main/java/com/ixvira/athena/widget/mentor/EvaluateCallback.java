package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.EvaluateData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Loads the mentor's evaluation. The page is bound after a success and after a server error alike.
 */
class EvaluateCallback extends BaseResponseListener {
    final MentorMainPageActivity activity;
    EvaluateCallback(MentorMainPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<EvaluateData> response = JsonUtils.fromJson(s,
                new EvaluateResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
        } else {
            // On failure, evaluation keeps its earlier value, and refreshViews shows that value.
            activity.evaluation = response.getData();
        }
        activity.refreshViews();
        activity.dismissLoading();
    }
}
