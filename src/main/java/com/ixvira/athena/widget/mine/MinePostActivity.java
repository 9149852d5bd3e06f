/*
 * Lists the current user's own posts in the shared pull-to-refresh list. Each fetch requests one
 * page through CommentListRequest, and every resume reloads. The empty state offers a button that
 * leads to posting.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.ZoomImageDialog;
import com.ixvira.seiya.service.BaseResponseListener;

public class MinePostActivity extends BaseSwipeActivity {
    BaseResponseListener loadCallback;
    ZoomImageDialog imageDialog;
    BaseSwipeActivity.BaseRefreshAdapter<CommunityItemData> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.mine_post_activity);
        enableBackNavigation();
        // An empty footer message, and totalPages starts at 1 until a loaded response changes it.
        footerMessage = "";
        imageDialog = new ZoomImageDialog(this);
        initViews();
        pageRefer = "mine_post";
        totalPages = 1;
        initListView();
        initPostListeners();
        emptyTextView.setText(R.string.desc_no_post);
        emptyButton.setText("去发帖子");
    }

    private void initPostListeners() {
        // The same callback instance handles the response to every page request.
        loadCallback = new MinePostResponseCallback(this, application2);
        emptyButton.setOnClickListener(new MinePostCloseListener(this));
    }

    private void initListView() {
        listView.setOnItemClickListener(new MinePostItemClickListener(this));
    }

    @Override
    protected void fetchData() {
        // Requests the page at pageNumber, which the base class keeps as it refreshes or loads
        // more.
        CommentListRequest.requestMinePosts(pageNumber, loadCallback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // The adapter is created once and reused, so reloads update the same list adapter.
        if (adapter == null) {
            adapter = new MinePostAdapter(this, application2, R.layout.item_post);
        }
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

}
