/*
 * Shows the user's trade history as a paged swipe list. onCreate loads the first page, and
 * fetchData requests the current pageNumber from TradeApi. TradeHolder fills each row with an icon
 * and text chosen by trade type, the time, and a colored amount.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TradeApi;
import com.ixvira.athena.widget.BaseSwipeActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvira.athena.model.UserTradeModel;
import com.ixvira.seiya.util.DateFormatUtils;
import com.ixvira.seiya.util.PriceFormat;

/**
 * 交易明细
 */
public class TradeListActivity extends BaseSwipeActivity {

    TradeListAdapter adapter;
    private TradeApi tradeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_list);
        enableBackNavigation();
        tradeApi = new TradeApi();
        initViews();
        loadPage(true);
    }

    @Override
    protected void fetchData() {
        tradeApi.getTradeList(application.userId, pageNumber,
                new TradeListCallback(this, application));
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // Created once and reused, so every call returns the same adapter.
        if (adapter == null) {
            adapter = new TradeListAdapter(this, application, R.layout.trade_list_row);
        }
        return adapter;
    }

    /**
     * 交易记录
     */
    public static class TradeHolder implements BaseSwipeActivity.ViewHolder<UserTradeModel> {

        ImageView icon;
        TextView descView;
        TextView timeView;
        TextView feeView;

        /**
         * Held for its resources, which supply the amount color.
         */
        final TradeListActivity activity;

        public TradeHolder(TradeListActivity activity) {
            this.activity = activity;
        }

        /**
         * Finds the four row views once per row view, so bindData only has to set their values.
         */
        @Override
        public void initView(View parent) {
            icon = (ImageView) parent.findViewById(R.id.trade_icon);
            descView = (TextView) parent.findViewById(R.id.trade_desc);
            timeView = (TextView) parent.findViewById(R.id.trade_time);
            feeView = (TextView) parent.findViewById(R.id.trade_fee);
        }

        @Override
        public void bindData(UserTradeModel data, int postion) {
            // Type 0 uses the recharge icon, 1 the topic icon, 2 and 3 share the refund icon, and
            // 4 uses the withdraw icon with the remark added in full-width parentheses. Any other
            // value sets neither the icon nor the description.
            switch (data.type) {
                case 0:
                    icon.setImageResource(R.mipmap.ic_trade_recharge);
                    descView.setText(data.desc);
                    break;
                case 1:
                    icon.setImageResource(R.mipmap.ic_trade_topic);
                    descView.setText(data.desc);
                    break;
                case 2:
                case 3:
                    icon.setImageResource(R.mipmap.ic_trade_refund);
                    descView.setText(data.desc);
                    break;
                case 4:
                    icon.setImageResource(R.mipmap.im_trade_withdraw);
                    descView.setText(String.format("%s（%s）", data.desc, data.remark));
                    break;
            }
            timeView.setText(DateFormatUtils.formatDateTime(data.createTime));
            int fee = data.fee;
            // A positive amount shows green with a "+" added, so 1500 becomes "+" followed by
            // formatCents(1500). Zero and negative amounts show red with no sign added.
            if (data.fee > 0) {
                feeView.setTextColor(activity.resources.getColor(R.color.theme_green_dark));
                feeView.setText("+" + PriceFormat.formatCents(fee));
            } else {
                feeView.setTextColor(activity.resources.getColor(R.color.theme_red_dark));
                feeView.setText(PriceFormat.formatCents(fee));
            }
        }
    }
}
