/*
 * Loads one page of the user's trade records into TradeListActivity. Loading is finished first on
 * both paths. A parsed non-error reply stores the server's page count in totalPages and hands that
 * page's items to the adapter.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.UserTradeModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;

class TradeListCallback extends BaseResponseListener {

    final TradeListActivity activity;

    TradeListCallback(TradeListActivity activity, Context context) {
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
        activity.finishLoading();
        FFResponse<PageResponse<UserTradeModel>> result = JsonUtils.fromJson(response, new TradeListTypeReference(this));
        // A failed parse or an error status updates nothing and shows no message here.
        if (result != null && !"error".equals(result.status)) {
            activity.totalPages = result.data.totalPage;
            // The second updateItems argument is true only when pageNumber is 1. For example,
            // pageNumber 3 passes false.
            activity.adapter.updateItems(result.data.getResult(), activity.pageNumber == 1);
        }
    }

}
