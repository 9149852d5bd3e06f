/*
 * Handles the coupon list reply by parsing the body and showing a toast on failure, or else
 * filling the adapter and setting the empty state. finishLoading runs after every reply and after
 * network errors too.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CouponData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class CouponLoadCallback extends BaseResponseListener {
    final CouponActivity couponActivity;

    CouponLoadCallback(final CouponActivity activity, final Context context) {
        super(context);
        couponActivity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Clears the loading state after a failed request as well, not only after a reply.
        couponActivity.finishLoading();
    }

    @Override
    public void handleResponse(final String body) {
        final FFResponse<List<CouponData>> respData = JsonUtils.fromJson(body, new CouponListTypeReference(this));
        // A body that fails to parse (null) and an explicit "error" status get the same toast.
        if(respData==null || "error".equals(respData.status)) {
            ToastUtils.showShort(couponActivity.application2, "请求出错");
        } else {
            final List<CouponData> coupons = respData.data;
            final boolean hasData = !MapUtils.isEmpty(coupons);
            // Items are replaced only when the list is non-empty, so an empty reply keeps the
            // previous rows; showEmptyState receives whether any coupon came back.
            if(hasData) couponActivity.adapter.updateItems(coupons, true);
            couponActivity.showEmptyState(hasData);
        }
        couponActivity.finishLoading();
    }
}
