package com.ixvira.athena.widget.mine;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.BaseSwipeActivity$BaseRefreshAdapter;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Lists the current user's proves, paged through BaseSwipeActivity.
 */
public class MineProveActivity extends BaseSwipeActivity {
    BaseResponseListener loadCallback;
    BaseSwipeActivity$BaseRefreshAdapter<MineProveItemData> adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_prove_activity);
        enableBackNavigation();
        footerMessage = "";
        initViews();
        pageRefer = "mine_prove";
        // Starts at one page before the first response arrives.
        totalPages = 1;
        initListView();
        initProveListeners();
        emptyTextView.setText(R.string.mine_prove_empty);
        emptyButton.setText("去看帖子");
    }

    private void initProveListeners() {
        loadCallback = new MineProveResponseCallback(this, application2);
        emptyButton.setOnClickListener(new MineProveCloseListener(this));
    }

    private void initListView() {
        listView.setOnItemClickListener(new MineProveItemClickListener(this));
        // Both the divider and its height are cleared so rows sit flush.
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    @Override
    protected void fetchData() {
        CommentListRequest.requestMineProves(pageNumber, loadCallback);
    }

    @Override
    protected BaseSwipeActivity$BaseRefreshAdapter createAdapter() {
        // Cached so every createAdapter call returns the same adapter.
        if (adapter == null) {
            adapter = new MineProveAdapter(this, application2, R.layout.item_mine_prove);
        }
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made in screens opened from it.
        refresh();
    }
}
