/*
 * Parses the comment list for MentorCommentActivity. It fills the activity's adapter, or hides its
 * refresh layout when no comments come back. Every outcome, including a network error, ends with
 * finishLoading.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.EvaluateData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * Loads the mentor's comments. A network failure gets the base listener's handling, then ends the
 * loading.
 */
class MentorCommentCallback extends BaseResponseListener {
    final MentorCommentActivity activity;

    MentorCommentCallback(MentorCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.finishLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<List<EvaluateData>> response = JsonUtils.fromJson(s, new MentorCommentResponseType(this));
        // A null parse and an error status share one generic toast, so the server's error text is
        // not shown here.
        if (response == null || "error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, "请求出错");
        } else {
            List<EvaluateData> newDatas = response.data;
            // With no comments, the whole refresh layout is hidden instead of showing an empty
            // list.
            if (MapUtils.isEmpty(newDatas)) {
                activity.refreshLayout.setVisibility(View.GONE);
            } else {
                activity.commentAdapter.updateItems(newDatas, true);
            }
        }
        // This runs on every branch, so the loading state always ends after a parsed reply.
        activity.finishLoading();
    }

}
