/*
 * Handles the server reply to a call request on the mentor appointment detail screen. The reply is
 * parsed into FFResponse<CallData>, and the result picks one of two activity dialogs. The confirm
 * dialog shows only when the call status code is "000000". The cancel dialog shows in every other
 * case, including network errors. Each path ends by hiding the loading indicator.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CallData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Mine call request callback
 */
class CallRequestCallback extends BaseResponseListener {

    final MineMentorAppDetailActivity activity;

    CallRequestCallback(MineMentorAppDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.showCancelDialog();
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<CallData> data = JsonUtils.fromJson(response, new CallDataType(this));
        // A reply that parses to null, a status of "error" or a missing data field shows the
        // cancel dialog.
        if (data == null) {
            activity.showCancelDialog();
        } else if ("error".equals(data.status) || data.data == null) {
            activity.showCancelDialog();
        } else {
            CallData callData = data.data;
            // Only this exact status code counts as accepted. A toast asks the user to wait for
            // the call, and then the confirm dialog opens.
            if ("000000".equals(callData.getStatusCode())) {
                ToastUtils.showShort(activity.application2, "请求成功，请等待发起通话");
                activity.showConfirmDialog();
            } else {
                String statusMsg = callData.getStatusMsg();
                // A null or empty server message shows no toast, but the cancel dialog still
                // appears.
                if (!TextUtils.isEmpty(statusMsg)) {
                    ToastUtils.showShort(activity.application2, statusMsg);
                }
                activity.showCancelDialog();
            }
        }
        // Runs after every branch, so loading is hidden whether or not the request was accepted.
        activity.dismissLoading();
    }
}
