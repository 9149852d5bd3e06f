/*
 * Shows one tag's articles as a paged RecyclerView with pull-to-refresh and a loading footer.
 * newInstance stores the tag id and page index in the arguments, and onCreate reads them back. The
 * root view is inflated once and reused. loadData builds the list and its loader only once, and
 * the fragment at page index 0 starts that itself on resume. Pages arrive through
 * ReadSubPageResponseCallback into recyclerHandler, and row taps call openArticle.
 */
package com.ixvira.athena.widget.read;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.LoadingFooterView;
import com.ixvira.athena.widget.RefreshRecyclerHandler;
import com.ixvira.seiya.service.BaseResponseListener;

public class ReadSubFragment extends BaseFragment<ReadSubActivity> {
    View cachedRootView;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /*
    *数据管理处理器
     */
    RefreshRecyclerHandler<ReadItemData> recyclerHandler;
    /*
    *分页请求回调
     */
    BaseResponseListener loadHandler;
    /**
     * Only decides whether onResume starts the first load.
     */
    private int pageIndex;
    /**
     * The tag whose articles are requested; ReadSubRecyclerCallback passes it to every page load.
     */
    int tagId = 0;

    public static ReadSubFragment newInstance(int tagId, int pageIndex) {
        ReadSubFragment fragment = new ReadSubFragment();
        Bundle args = new Bundle();
        args.putInt("index", pageIndex);
        args.putInt("choose_tags", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    void openArticle(ReadItemData item) {
        startActivity(IntentFactory.readDetailById(item.id, activity));
    }

    @Override
    public void loadData() {
        if (needsInitialLoad) {
            needsInitialLoad = false;
            // initViews must run first, since initLoader uses the recyclerHandler that initViews
            // builds.
            initViews();
            initLoader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must have been set through newInstance; with none, bundle is null and getInt
        // fails.
        tagId = bundle.getInt("choose_tags");
        pageIndex = bundle.getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.fragment_sub_read, container, false);
        }
        return cachedRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (cachedRootView != null) {
            ((ViewGroup) cachedRootView.getParent()).removeView(cachedRootView);
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) getViewById(R.id.user_read_recyclerview);
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.read_swipe_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout.setRefreshing(true);
        recyclerHandler = new RefreshRecyclerHandler
                .Builder<ReadItemData>(recyclerView, new ReadSubRecyclerCallback(this),
                R.layout.card_read_item_view, layoutInflater)
                .footer(new LoadingFooterView(activity, recyclerView))
                .refreshLayout(refreshLayout)
                .build();
    }

    private void initLoader() {
        // Set before refresh, so loadHandler already exists when ReadSubRecyclerCallback.loadPage
        // passes it to the first page request.
        loadHandler = new ReadSubPageResponseCallback(this, activity);
        recyclerHandler.refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsInitialLoad && pageIndex == 0) {
            loadData();
            needsInitialLoad = false;
        }

    }
}
