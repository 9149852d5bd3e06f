/*
 * Fills the detail screen's comment list from one page of server results. A parsed success sets
 * the current and total page and appends the items. A parse failure or an error status clears the
 * list only while it is being refreshed, so a failed load of a further page keeps what is already
 * shown. Every path, network errors included, ends by closing the list's loading state.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class CommentListCallback extends BaseResponseListener {

    final CommunityDetailActivity detailActivity;

    CommentListCallback(CommunityDetailActivity detailActivity, Context context) {
        super(context);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        // A network error sets paging to page 1 of 1 and hands the list a null list rather than
        // leaving paging unset.
        detailActivity.refreshList.setPageInfo(1, 1);
        detailActivity.refreshList.addList(null);
        detailActivity.refreshList.closeLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<PageResponse<CommunityCommentItemData>> mResponse = JsonUtils.fromJson(s, new CommentListResponseType(this));
        if (mResponse == null) {
            if (detailActivity.refreshList.isFresh)
                detailActivity.refreshList.delAll();
            ToastUtils.showShort(detailActivity.application2, "请求服务器出错");
        } else if ("error".equals(mResponse.status)) {
            if (detailActivity.refreshList.isFresh)
                detailActivity.refreshList.delAll();
            ToastUtils.showShort(detailActivity.application2, mResponse.error);
        } else {
            List<CommunityCommentItemData> list =
                    mResponse.data.getResult();
            if (list != null) {
                // The page counters are set before addList, so the list already knows the current
                // and total page when it appends, for example page 2 of 5.
                int page = mResponse.data.getPage();
                int totalPage = mResponse.data.getTotalPage();
                detailActivity.refreshList.setPageInfo(page, totalPage);
                detailActivity.refreshList.addList(list);
            } else {
                // A missing result list clears the list only on a refresh.
                if (detailActivity.refreshList.isFresh)
                    detailActivity.refreshList.delAll();
            }
        }
        detailActivity.refreshList.closeLoading();
    }
}
