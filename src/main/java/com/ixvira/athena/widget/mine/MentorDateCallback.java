/*
 * Handles the reply listing a mentor's appointments for MineMentorDateActivity. It parses the
 * reply with AppointDetailListType into a list. A null parse or a status of "error" shows a toast.
 * Otherwise the adapter items are replaced as one page. finishLoading runs after every reply and
 * after network errors.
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
 * Mine mentor appointment callback
 */
class MentorDateCallback extends BaseResponseListener {

    final MineMentorDateActivity activity;

    MentorDateCallback(MineMentorDateActivity activity, Context context) {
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
                new AppointDetailListType(this));
        if (data == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(activity.application2, data.error);
        } else {
            List<AppointDetailData> items = data.data;
            // The list is not paged, so the adapter is always told this is the first page and
            // totalPages is set to 1.
            activity.adapter.updateItems(items, true);
            activity.totalPages = 1;
            // Passes true only when items is non-empty, so a null or empty list passes false.
            activity.showEmptyState(!MapUtils.isEmpty(items));
        }
        activity.finishLoading();
    }
}
