/*
 * Handles the server reply to an advice submission for AdviceActivity. The reply is parsed as an
 * FFResponse with string data. A parse failure or an error status shows a toast, and success
 * clears the content input and confirms with a toast. Both network errors and replies end with
 * hideLoading, so the loading indicator is dismissed whatever the outcome.
 */
package com.ixvira.athena.widget.mine;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class AdviceResponseCallback extends BaseResponseListener {

    private final AdviceActivity activity;

    AdviceResponseCallback(AdviceActivity adviceActivity) {
        this.activity = adviceActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.hideLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<String> response = JsonUtils.fromJson(s, new AdviceStringType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
        } else {
            // The input is cleared only on success, so a failed send keeps the typed advice for a
            // retry.
            activity.contentInput.setText("");
            ToastUtils.showShort(activity.application2, "建议发送成功，我们会尽快处理");
        }
        activity.hideLoading();
    }
}
