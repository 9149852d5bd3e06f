/*
 * Handles the reply to posting a comment. A parsed, non-error reply sets resultOk, reloads the
 * comment list, empties the input and resets it. A null or error reply only shows a toast and
 * keeps the typed text. Loading is hidden after network errors and after every reply.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ReadCommentSubmitCallback extends BaseResponseListener{
    final ReadCommentActivity activity;

    ReadCommentSubmitCallback(ReadCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadCommentSubmitTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(this.activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(this.activity.application2, response.error);
            } else {
                // resultOk is set only after the server accepts the comment; this callback never
                // clears it.
                this.activity.resultOk = true;
                this.activity.refreshList.refreshList();
                this.activity.commentInput.setText("");
                this.activity.resetInput();
            }
        }
        this.activity.hideLoading();
    }
}
