/*
 * Parses one page of plan listings for GuideLearnListActivity and feeds it into the activity's
 * adapter and paging state. A null parse or an "error" status shows a short toast instead.
 * Otherwise the result list, total page count and current page number are copied into the activity
 * before the adapter update. finishLoading runs after both success and error replies, so the
 * loading state ends either way.
 */
package com.ixvira.athena.widget.guide;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.PlanListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class LearnListCallback extends BaseResponseListener {
    final GuideLearnListActivity activity;

    /**
     * Passes the context on to BaseResponseListener, unlike the other callbacks here, which use
     * its no-argument constructor.
     */
    LearnListCallback(GuideLearnListActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.finishLoading();
    }

    @Override
    public void onResponse(String response) {
        FFResponse<PageResponse<PlanListData>> ffResponse = JsonUtils.fromJson(response
                , new PageListTypeRef(this));
        if (ffResponse == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(ffResponse.status)) {
                ToastUtils.showShort(activity.application2, ffResponse.error);
            } else {
                // The page object nests the rows in result, while totalPage and page drive the
                // activity's later page requests.
                final List<PlanListData> data = ffResponse.data.result;
                activity.totalPages = ffResponse.data.totalPage;
                activity.pageNumber = ffResponse.data.page;
                // activity.pageNumber is set from the response first, so the first-page flag reflects
                // the page the server returned.
                activity.adapter.updateItems(data, activity.pageNumber == 1);
                // An empty or missing first page shows the empty view.
                activity.showEmptyState(!MapUtils.isEmpty(data));
            }
        }
        activity.finishLoading();
    }

}
