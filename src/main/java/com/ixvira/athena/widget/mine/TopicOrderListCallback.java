/*
 * Loads the collected topic list into TopicOrderListActivity. A parsed non-error reply either
 * shows the empty state when its item list is empty or passes the items to the adapter. A failed
 * parse or an error status shows a toast instead. Both onError and onSuccess end with
 * finishLoading, so the loading indicator is stopped after either callback.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class TopicOrderListCallback extends BaseResponseListener {

    final TopicOrderListActivity activity;

    TopicOrderListCallback(TopicOrderListActivity activity, Context context) {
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

        FFResponse<ReadListData> result = JsonUtils.fromJson(response, new TopicOrderListTypeReference(this));

        if (result != null && !"error".equals(result.status)) {
            List<ReadItemData> items = result.data.getResult();
            // MapUtils.isEmpty is applied to a List here. An empty result only shows the empty
            // state and leaves the adapter's current items untouched.
            if (MapUtils.isEmpty(items)) {
                activity.showEmptyState(false);
            } else {
                activity.adapter.updateItems(items, true);
            }
        } else {
            ToastUtils.showShort(activity.application2, "请求出错");
        }
        activity.finishLoading();
    }
}
