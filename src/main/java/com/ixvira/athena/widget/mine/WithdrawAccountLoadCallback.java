/*
 * Loads the user's withdrawal account for WithdrawActivity. Each callback dismisses the loading
 * dialog first. An unparsable reply or status "error" shows a toast, and any other reply stores
 * its data in activity.account and refreshes the view.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.UserAccount;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class WithdrawAccountLoadCallback extends BaseResponseListener {

    final WithdrawActivity activity;

    WithdrawAccountLoadCallback(WithdrawActivity activity, Context context) {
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

        FFResponse<UserAccount> result = JsonUtils.fromJson(response, new WithdrawAccountLoadTypeReference(this));
        if (result == null) {
            ToastUtils.showShort(activity.application2, "请求出错");
        } else if (result.status.equals("error")) {
            ToastUtils.showShort(activity.application2, result.error);
        } else {
            // result.data is assigned as it is, including null, before updateView runs.
            activity.account = result.data;
            activity.updateView();
        }
    }
}
