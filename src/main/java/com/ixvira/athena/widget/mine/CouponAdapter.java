/*
 * Refresh-list adapter for coupons whose only own work is to hand the base adapter a new
 * CouponViewHolder, bound to the coupon activity, each time createViewHolder is called.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.CouponData;
import com.ixvira.athena.widget.BaseSwipeActivity;

class CouponAdapter extends BaseSwipeActivity.BaseRefreshAdapter<CouponData> {
    final CouponActivity couponActivity;

    CouponAdapter(final CouponActivity activity, final Context context, final int layoutId) {
        super(context, layoutId);
        couponActivity = activity;
    }

    @Override
    public CouponViewHolder createViewHolder() {
        return new CouponViewHolder(couponActivity);
    }
}
