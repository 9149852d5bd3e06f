/*
 * Lists all of the user's coupons in a swipe-refresh list built on BaseSwipeActivity. fetchData
 * asks UserApi for every coupon in one call, CouponLoadCallback takes the reply, and createAdapter
 * supplies the single CouponAdapter.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.model.CouponData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * 优惠券: every coupon of the user, usable, used and expired.
 */
public class CouponActivity extends BaseSwipeActivity {

    BaseSwipeActivity.BaseRefreshAdapter<CouponData> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        enableBackNavigation();
        pageRefer = "mine_coupon";
        showFooter = false;
        initViews();
        // The empty-state views are touched only after initViews.
        emptyTextView.setText(R.string.desc_no_coupon);
        emptyButton.setVisibility(View.GONE);
        refresh();
    }

    @Override
    protected void fetchData() {
        new UserApi().getAllCoupons(new CouponLoadCallback(this, application2));
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // Created once and reused, so every call returns the same adapter instance.
        if (adapter == null) {
            adapter = new CouponAdapter(this, application2, R.layout.coupon_item);
        }
        return adapter;
    }
}
