/*
 * Lists the user's items loaded through LoadListener.loadCollections in a swipe-refresh list, and
 * handles opening and deleting them. onCreate builds the adapter and its listeners, sets up the
 * list and the empty view, and then creates the load API along with the list and delete callbacks.
 * Every onResume refreshes the list, which loads it through fetchData. A tap on an item opens its
 * read detail page, long taps go to a package listener class, and removeItem switches to the empty
 * state when the last row goes.
 */
package com.ixvira.athena.widget.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.LoadListener;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * 专著订单
 */
public class TopicOrderListActivity extends BaseSwipeActivity implements
        AdapterView.OnItemClickListener {

    BaseSwipeActivity.BaseRefreshAdapter<ReadItemData> adapter;
    private BaseResponseListener listCallback;
    BaseResponseListener deleteCallback;
    int pendingPosition;
    PreloadDialog progressDialog;
    LoadListener orderApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list);
        enableBackNavigation();
        pageRefer = "topic_order";
        initAdapter();
        setFooterType(R.layout.footer_view);
        dividerHeightDp = 0;
        showFooter = false;
        initViews();
        bindListeners();
        // initCallbacks runs last, so fetchData, which uses orderApi and listCallback, works only
        // once onCreate is done. The refresh in onResume comes after that.
        initCallbacks();
    }

    /**
     * 删除条目
     *
     * @param position 要删除的条目位置
     */
    void removeItem(int position) {
        adapter.removeItem(position);
        // The count is checked after removal, so deleting the only row takes the count from 1 to 0
        // and shows the empty state.
        if (adapter.getCount() < 1) {
            showEmptyState(false);
        }
    }

    private void initAdapter() {
        adapter = new TopicOrderListAdapter(this, application, R.layout.topic_order_item);
        adapter.setItemClickListener(new TopicOrderClickListener(this));
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected void fetchData() {
        orderApi.loadCollections(application.userId,
                listCallback);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new TopicOrderItemLongClickListener(this));
        emptyTextView.setText(R.string.desc_no_article);
        emptyButton.setText(R.string.go_find_article);
        emptyButton.setOnClickListener(new TopicOrderCloseClickListener(this));
    }

    /**
     * 显示删除确认对话框
     */
    final void showDeleteConfirm() {
        // Only the confirm button has a listener. Cancel passes null, which just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("确定删除？")
                .setMessage("您确定取消收藏这篇文章吗？")
                .setIcon(R.drawable.icon)
                .setPositiveButton("确定",
                        new TopicOrderDeleteConfirmListener(this))
                .setNegativeButton("取消", null).create().show();
    }

    private void initCallbacks() {
        orderApi = new LoadListener();
        listCallback = new TopicOrderListCallback(this, application);
        deleteCallback = new TopicOrderDeleteCallback(this, application);
    }

    /**
     * 显示加载提示
     */
    final void showLoading() {
        // The dialog is created on first use and never shown twice. hideLoading does nothing when
        // the dialog was never created.
        if (progressDialog == null) {
            progressDialog = new PreloadDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载提示
     */
    final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another page was on top.
        refresh();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ReadItemData item = adapter.getItem(position);
        startActivity(IntentFactory.readDetailById(item.id, this));
    }

}
