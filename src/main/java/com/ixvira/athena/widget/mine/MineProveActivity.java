/*
 * Lists the current user's "prove" entries in the shared pull-to-refresh list. Each page is
 * fetched through CommentListRequest, and every resume reloads. It follows the same setup as the
 * posts screen: the base views are initialised, the paging state is seeded, and then the list
 * click and empty-button listeners are attached. MineProveHolder fills each row with a title, a
 * time and a module name.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class MineProveActivity extends BaseSwipeActivity {
    BaseResponseListener loadCallback;
    BaseSwipeActivity.BaseRefreshAdapter<MineProveItemData> adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_prove_activity);
        enableBackNavigation();
        footerMessage = "";
        initViews();
        pageRefer = "mine_prove";
        // totalPages is seeded at 1 before any response arrives.
        totalPages = 1;
        initListView();
        initProveListeners();
        emptyTextView.setText(R.string.desc_no_prove);
        emptyButton.setText("去看帖子");
    }

    private void initProveListeners() {
        loadCallback = new MineProveResponseCallback(this, application2);
        emptyButton.setOnClickListener(new MineProveCloseListener(this));
    }

    private void initListView() {
        listView.setOnItemClickListener(new MineProveItemClickListener(this));
        // Setting a null divider with zero height removes the separator lines between rows
        // entirely.
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    @Override
    protected void fetchData() {
        // Fetches the page at pageNumber. The response goes to loadCallback, created in
        // initProveListeners.
        CommentListRequest.requestMineProves(pageNumber, loadCallback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // Created on the first call only. Later calls return the same adapter.
        if (adapter == null) {
            adapter = new MineProveAdapter(this, application2, R.layout.item_mine_prove);
        }
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground, including the first
        // time after onCreate.
        refresh();
    }

    public class MineProveHolder implements BaseSwipeActivity.ViewHolder<MineProveItemData> {
        public TextView titleView;
        public TextView timeView;
        public TextView moduleView;
        final MineProveActivity activity = MineProveActivity.this;

        @Override
        public void initView(View view) {
            this.titleView = (TextView) view.findViewById(R.id.item_title);
            this.timeView = (TextView) view.findViewById(R.id.item_time);
            this.moduleView = (TextView) view.findViewById(R.id.item_module);
        }

        @Override
        public void bindData(MineProveItemData data, int position) {
            // TextUtils.isEmpty is true for both null and "". In either case the title is set to
            // an empty string, which also clears text left from an earlier binding of this row.
            if (!TextUtils.isEmpty(data.getPostNick())) {
                this.titleView.setText(data.getPostNick());
            } else {
                titleView.setText("");
            }
            timeView.setText(data.getCreateTime());
            moduleView.setText(data.getModuleName());
        }
    }
}
