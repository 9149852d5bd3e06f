/*
 * Handles the reply to saving withdrawal account details from WithdrawAccountActivity. Both
 * callbacks dismiss the loading dialog. An unparsable reply or status "error" shows a toast and
 * keeps the form, and any other reply returns activity.account under "account" with RESULT_OK and
 * finishes.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawAccountSubmitCallback extends BaseResponseListener {

    final WithdrawAccountActivity activity;

    WithdrawAccountSubmitCallback(WithdrawAccountActivity activity) {
        super();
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

        FFResponse<String> result = JsonUtils.fromJson(response, new WithdrawAccountSubmitTypeReference(this));
        if (result == null) {
            ToastUtils.showShort(activity.application2, "请求出错");
        } else if ("error".equals(result.status)) {
            ToastUtils.showShort(activity.application2, result.error);
        } else {
            Intent data = new Intent();
            // The returned account is the activity's own field, not the reply body, whose String
            // data is not read.
            data.putExtra("account", activity.account);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
