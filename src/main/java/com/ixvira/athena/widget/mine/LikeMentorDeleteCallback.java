/*
 * Handles the reply to deleting one liked mentor. An empty body, unparseable JSON or an "error"
 * status each show a long toast, while success removes the row at the activity's pendingPosition.
 * The loading dialog is dismissed after every reply and after network errors.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class LikeMentorDeleteCallback extends BaseResponseListener {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorDeleteCallback(final LikeMentorActivity activity, final Context context) {
        super(context);
        likeMentorActivity = activity;
    }

    @Override
    public void handleResponse(final String body) {
        if(!TextUtils.isEmpty(body)) {
            final FFResponse<String> respData = JsonUtils.fromJson(body, new LikeMentorDeleteTypeReference(this));
            if(respData == null) ToastUtils.showLong(likeMentorActivity.application2, "返回信息无法解析,删除失败");
            else if("error".equals(respData.status)) ToastUtils.showLong(likeMentorActivity.application2, "不好意思," + respData.error + ",删除失败");
            else likeMentorActivity.removeItem(likeMentorActivity.pendingPosition);
        } else ToastUtils.showLong(likeMentorActivity.application2, "返回信息空,删除失败");
        likeMentorActivity.dismissLoading();
    }

    @Override
    public void handleError(VolleyError volleyError) {
        super.handleError(volleyError);
        likeMentorActivity.dismissLoading();
    }
}
