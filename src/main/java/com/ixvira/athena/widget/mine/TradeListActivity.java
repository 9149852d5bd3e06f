package com.ixvira.athena.widget.mine;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TradeApi;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.BaseSwipeActivity$BaseRefreshAdapter;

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
    protected BaseSwipeActivity$BaseRefreshAdapter createAdapter() {
        if (adapter == null) {
            adapter = new TradeListAdapter(this, application, R.layout.trade_list_row);
        }
        return adapter;
    }


}
