/*
 * Binds one coupon row. initView looks up the row's views, and bindData fills amount, name and
 * expiry, then picks one of three looks (expired, used or usable) from the expire flag and the
 * status code. initView must run before bindData, since bindData writes to the views that initView
 * stores.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CouponData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.util.DateFormatUtils;
import com.ixvira.seiya.util.PriceFormat;

class CouponViewHolder implements BaseSwipeActivity.ViewHolder<CouponData> {
    final CouponActivity couponActivity;

    private TextView  amountView;
    private TextView  nameView;
    private TextView  codeView;
    private TextView  expireView;
    private View      usedOverlay;
    private ImageView statusIcon;
    private TextView  statusTextView;

    CouponViewHolder(final CouponActivity activity) {
        super();
        couponActivity = activity;
    }

    @Override
    public void initView(final View convertView) {
        amountView = (TextView) convertView.findViewById(R.id.coupon_amount_view);
        nameView = (TextView) convertView.findViewById(R.id.coupon_name_view);
        codeView = (TextView) convertView.findViewById(R.id.coupon_code_view);
        expireView = (TextView) convertView.findViewById(R.id.coupon_expire_view);
        usedOverlay = convertView.findViewById(R.id.coupon_used_overlay);
        statusIcon = (ImageView) convertView.findViewById(R.id.coupon_status_icon);
        statusTextView = (TextView) convertView.findViewById(R.id.coupon_status_text_view);
    }

    @Override
    public void bindData(final CouponData item, final int position) {
        amountView.setText(PriceFormat.formatCents(item.amount));
        nameView.setText(item.name);
        expireView.setText("有效期至 " + DateFormatUtils.formatDate(item.expireTime));
        // Expiry wins over status: an expired coupon shows the expired look whatever its status
        // holds.
        if(item.expire) {
            amountView.setBackgroundResource(R.drawable.pb_coupon_expired_bg);
            // Each of the three branches sets the overlay's visibility: shown for expired and used
            // coupons, hidden only for status 0. A reused row therefore never keeps the previous
            // coupon's overlay state.
            usedOverlay.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.pb_expired_icon_selector);
            statusTextView.setText("已过期");
        } else {
            // Status 0 is the only usable case; any other value gets the used icon and text on the
            // expired background.
            if(item.status == 0) {
                amountView.setBackgroundResource(R.drawable.pb_coupon_unexpired_bg);
                usedOverlay.setVisibility(View.GONE);
            } else {
                amountView.setBackgroundResource(R.drawable.pb_coupon_expired_bg);
                usedOverlay.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.pb_used_icon_selector);
                statusTextView.setText("已使用");
            }
        }
    }
}
