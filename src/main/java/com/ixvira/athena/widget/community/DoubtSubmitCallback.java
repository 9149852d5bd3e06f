/*
 * Handles the reply to a report sent by DoubtSubmitClickListener and reaches the report activity
 * through that listener. On a network error or any reply, the loading dialog is dismissed. A
 * success status thanks the user and closes the screen. An unparsable reply or any other status
 * shows a failure toast.
 */
package com.ixvira.athena.widget.community;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class DoubtSubmitCallback extends BaseResponseListener {

    final DoubtSubmitClickListener clickListener;

    DoubtSubmitCallback(DoubtSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        clickListener.doubtActivity.loadingDialog.dismiss();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(String s) {
        // The dialog is dismissed before parsing, so it goes away even when the reply cannot be
        // read.
        clickListener.doubtActivity.loadingDialog.dismiss();
        FFResponse<String> mResponse = JsonUtils.fromJson(s, new DoubtSubmitResponseType(this));
        if (mResponse == null) {
            ToastUtils.showShort(clickListener.doubtActivity.application2, "操作失败");
        } else if (mResponse.status.equals("success")) {
            ToastUtils.showShort(clickListener.doubtActivity.application2, "举报成功，感谢您的参与");
            clickListener.doubtActivity.finish();
        } else {
            ToastUtils.showShort(clickListener.doubtActivity.application2, mResponse.error);
        }
    }
}
