/*
 * Handles the server reply to deleting a row of TopicOrderListActivity. A successful reply removes
 * the row whose index the activity saved earlier. Every outcome of onSuccess shows its own toast
 * or removal and then hides the loading view.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;
import android.text.TextUtils;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicOrderDeleteCallback extends BaseResponseListener {

    final TopicOrderListActivity activity;

    TopicOrderDeleteCallback(TopicOrderListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // TextUtils.isEmpty treats both null and "" as empty, so either goes straight to the
        // empty-reply toast without parsing.
        if (!TextUtils.isEmpty(response)) {
            FFResponse<String> result = JsonUtils.fromJson(response, new TopicOrderDeleteTypeReference(this));
            // Only an unparsable body or status "error" fails; any other status removes the row at
            // pendingPosition from the list.
            if (result == null) {
                ToastUtils.showLong(activity.application2, "返回信息异常,删除失败");
            } else if ("error".equals(result.status)) {
                ToastUtils.showLong(activity.application2, "不好意思," + result.error + ",删除失败");
            } else {
                activity.removeItem(activity.pendingPosition);
            }
        } else {
            ToastUtils.showLong(activity.application2, "返回信息空,删除失败");
        }
        // hideLoading sits outside every branch, so the loading view is cleared whatever the reply
        // held.
        activity.hideLoading();
    }

}
