/*
 * Receives one page of MineProveItemData for MineProveActivity. The JSON is parsed, and a parse
 * failure or an error status shows a toast. Otherwise the server's totalPage and page are stored
 * in the activity and the rows are merged into the adapter. Network errors go to the base
 * handling, and every path ends with finishLoading.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class MineProveResponseCallback extends BaseResponseListener {

    private final MineProveActivity activity;

    MineProveResponseCallback(MineProveActivity mineProveActivity, Context context) {
        super(context);
        this.activity = mineProveActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.finishLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<PageResponse<MineProveItemData>> response = JsonUtils.fromJson(s, new MineProvePageType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
        } else {
            List<MineProveItemData> data = response.data.getResult();
            activity.totalPages = response.data.totalPage;
            // pageNumber is taken from the reply, not from the request, so the first-page test
            // below follows the server.
            activity.pageNumber = response.data.page;

            // True only for page 1. For example, a reply with page 2 of 4 passes false.
            activity.adapter.updateItems(data, activity.pageNumber == 1);
            // The empty state gets true when rows exist and false when MapUtils reports the list
            // empty.
            activity.showEmptyState(!MapUtils.isEmpty(data));
        }
        activity.finishLoading();
    }
}
