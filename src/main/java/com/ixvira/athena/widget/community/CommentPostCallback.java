/*
 * Handles the reply to posting a comment. On success it reloads the comment list, empties the
 * input, raises the post's local comment count and refreshes its display, flags the post as
 * changed and drops any reply target. A failed parse or an error status only shows a toast. The
 * loading indicator is dismissed on every outcome, network errors included.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class CommentPostCallback extends BaseResponseListener {

    final CommunityDetailActivity detailActivity;

    CommentPostCallback(CommunityDetailActivity detailActivity, Context context) {
        super(context);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        detailActivity.dismissLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<CommunityCommentItemData> mResponse = JsonUtils.fromJson(s, new CommentPostResponseType(this));
        if (mResponse == null) {
            ToastUtils.showShort(detailActivity.application2, "请求服务器出错");
        } else if ("error".equals(mResponse.status)) {
            ToastUtils.showShort(detailActivity.application2, mResponse.error);
        } else {
            detailActivity.refreshList.refreshList();
            detailActivity.commentInput.setText("");
            // The count is raised locally instead of being fetched again, so a post showing 4
            // comments shows 5 after a successful send.
            int count = detailActivity.communityItem.getCommentCount() + 1;
            detailActivity.communityItem.setCommentCount(count);
            detailActivity.updateCommentCount();
            detailActivity.hasChanged = true;
            detailActivity.clearReplyTarget();
        }
        detailActivity.dismissLoading();
    }
}
