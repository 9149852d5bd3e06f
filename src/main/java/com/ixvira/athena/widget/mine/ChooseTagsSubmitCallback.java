/*
 * Handles the reply to submitting the chosen tags. A null parse or status "error" shows a toast
 * and keeps the screen. Any other status opens the main screen and finishes ChooseTagsActivity,
 * and every path then hides the loading view.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ChooseTagsSubmitCallback extends BaseResponseListener {

    final ChooseTagsActivity activity;

    ChooseTagsSubmitCallback(ChooseTagsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<String> result = JsonUtils.fromJson(response, new ChooseTagsSubmitTypeReference(this));
        // Only a literal "error" status counts as failure, so a missing status is treated as
        // success.
        if (result == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(result.status)) {
            ToastUtils.showShort(activity.application2, result.error);
        } else {
            activity.goToMain();
            activity.finish();
        }
        activity.hideLoading();
    }
}
