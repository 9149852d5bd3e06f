/*
 * Handles the reply to posting a topic comment from TopicCommentActivity. On success it shows a
 * toast, sets the result code ACTIVITY_RES_COMMENT_SUCCESS for the caller and finishes. On failure
 * it shows a toast and the activity stays open.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TopicCommentCallback extends BaseResponseListener {
    final TopicCommentActivity activity;
    TopicCommentCallback(TopicCommentActivity activity, Context context) {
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
        FFResponse<String> response = JsonUtils.fromJson(s,
                new TopicCommentResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity, response.error);
        } else {
            ToastUtils.showShort(activity, "评论成功");
            // The result is set before finish, so the starting activity receives this code.
            activity.setResult(UserConstant.ACTIVITY_RES_COMMENT_SUCCESS);
            activity.finish();
        }
        // The loading is dismissed on every path, and on success this happens after finish has
        // been called.
        activity.dismissLoading();
    }
}
