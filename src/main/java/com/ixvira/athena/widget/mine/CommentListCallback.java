/*
 * Handles one page of the user's comments from the server. The reply is parsed into a paged
 * FFResponse. A reply that fails to parse, or has a status of "error", shows a toast. Otherwise
 * the page counters are copied onto the activity and the items go to its adapter. Loading is
 * finished after success replies and network errors alike.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MineCommentItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * My comment response callback
 */
class CommentListCallback extends BaseResponseListener {

    final MineCommentActivity activity;

    CommentListCallback(MineCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.finishLoading();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<PageResponse<MineCommentItemData>> data = JsonUtils.fromJson(response,
                new CommentPageType(this));
        if (data == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(activity.application2, data.error);
        } else {
            // A reply that is not an error must carry a page object, since its fields are read
            // here without a check.
            List<MineCommentItemData> subjects = data.data.getResult();
            activity.totalPages = data.data.totalPage;
            // pageNumber is assigned before the adapter update because that call is told whether
            // this is page 1.
            activity.pageNumber = data.data.page;
            // update the adapter
            activity.adapter.updateItems(subjects, (activity.pageNumber == 1));
            // show empty state
            activity.showEmptyState(!MapUtils.isEmpty(subjects));
        }
        // Runs on every reply path, so the refresh ends even after a toast branch.
        activity.finishLoading();
    }
}
