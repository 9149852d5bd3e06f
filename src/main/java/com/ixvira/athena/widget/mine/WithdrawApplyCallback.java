/*
 * Handles the reply to a withdrawal application from WithdrawActivity. Both callbacks dismiss the
 * loading dialog. An unparsable reply or status "error" shows a toast and keeps the form open, and
 * any other reply shows a success toast, sets RESULT_OK and finishes.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawApplyCallback extends BaseResponseListener {

    final WithdrawActivity activity;

    WithdrawApplyCallback(WithdrawActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();

        FFResponse<String> result = JsonUtils.fromJson(response, new WithdrawApplyTypeReference(this));
        // Only the exact status "error" counts as failure, so any other status value is treated as
        // a successful application.
        if (result == null) {
            ToastUtils.showShort(activity.application2, "请求出错");
        } else if (result.status.equals("error")) {
            ToastUtils.showShort(activity.application2, result.error);
        } else {
            ToastUtils.showShort(activity.application2, "申请成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
