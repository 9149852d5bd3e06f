/*
 * Handles the reply listing the user's appointments. It parses into
 * FFResponse<List<AppointDetailData>>. A null parse or a status of "error" shows a toast.
 * Otherwise the whole list goes to the adapter as a single page. Loading finishes after every
 * reply and after network errors.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * My appointment response callback
 */
class DateListCallback extends BaseResponseListener {

    final MineDateActivity activity;

    DateListCallback(MineDateActivity activity, Context context) {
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
        FFResponse<List<AppointDetailData>> data = JsonUtils.fromJson(response,
                new DateListType(this));
        if (data == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(activity.application2, data.error);
        } else {
            List<AppointDetailData> items = data.data;
            // The list is not paged, so totalPages is fixed at 1 and the adapter update is always
            // flagged as the first page.
            activity.totalPages = 1;
            activity.adapter.updateItems(items, true);
            // The argument is true only when the list has items. A null or empty list passes
            // false.
            activity.showEmptyState(!MapUtils.isEmpty(items));
        }
        activity.finishLoading();
    }
}
