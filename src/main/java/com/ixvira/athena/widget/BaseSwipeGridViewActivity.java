/*
 * Grid version of BaseSwipeActivity with the same paging flow. initViews wires the refresh layout,
 * GridView, footer and adapter. loadPage advances pageNumber and calls fetchData, and
 * finishLoading must follow each fetch to clear the loading flag that blocks further loads. The
 * footer sits in a LinearLayout beside the grid rather than inside it, and the nested adapter has
 * no click-listener hook.
 */
package com.ixvira.athena.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.SwipeRefreshStyles;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeGridViewActivity extends BaseActivity {
    protected SwipeRefreshLayout refreshLayout;
    protected GridView gridView;
    protected LoadingFooterView loadingFooter;
    protected View emptyView;
    protected TextView emptyTextView;
    protected Button emptyButton;

    protected int pageSize, columnCount;
    protected int totalPages, pageNumber;
    protected boolean loading;

    int footerType;
    public void setFooterType(int footerType){
        this.footerType = footerType;
    }
    {
        // pageSize defaults to 10 here; these run before any constructor body, so subclasses can
        // change them before initViews.
        pageSize=10;
        columnCount=4;
        footerType = -1;
    }

    protected void loadPage(boolean first) {
        if (loading)
            return;
        if (first) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }

        // A page past the known total resets the footer and stops without a fetch; with totalPages
        // 0 or no footer a fetch always runs. For example, totalPages 2 and pageNumber 2 give page
        // 3, which stops here.
        if (pageNumber > totalPages && totalPages != 0 && loadingFooter != null) {
            loadingFooter.resetState();
            finishLoading();
        } else {
            loading = true;
            if (first) {
                refreshLayout.setRefreshing(true);
            }
            if(loadingFooter!=null)loadingFooter.show();
            fetchData();
        }
    }

    public void showEmptyState(boolean hasData) {
        // Only the first page's result switches between the grid and the empty view; without an
        // emptyView, the footer text is set only when showFooter is true.
        if (pageNumber == 1) {
            if(emptyView!=null) {
                if (hasData) {
                    emptyView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }else if(!hasData){
                if (showFooter)
                    loadingFooter.setFooterText("暂无记录");
            }
        }
    }

    public abstract static class BaseRefreshAdapter<T> extends BaseAdapter {

        protected List<T> items;
        protected LayoutInflater inflater;
        protected int layoutResId;
        public BaseRefreshAdapter(Context context, int resId) {
            items = new ArrayList<>();
            inflater = LayoutInflater.from(context);
            layoutResId = resId;
        }

        public abstract ViewHolder<T> createViewHolder();

        public void updateItems(List<T> newItems, boolean refresh) {
            if (newItems == null) {
                notifyDataSetChanged();
            } else {
                if (refresh)
                    items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int position) {
            // A position at or past the end yields null, which bindData must handle.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder<T> holder;
            if (convertView == null) {
                convertView = inflater.inflate(layoutResId, parent, false);
                holder = createViewHolder();
                holder.initView(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled cell carries the holder stored as its tag when it was first inflated.
                holder = (ViewHolder<T>) convertView.getTag();
            }
            holder.bindData(getItem(position), position);
            return convertView;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    public interface ViewHolder<E> {
        public void initView(View convertView);

        public void bindData(E item, int position);
    }

    protected boolean showFooter=true;
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        gridView = (GridView) findViewById(R.id.gridview);
        // GridView takes no footer views, so the footer is appended to this LinearLayout, which
        // the layout must provide whenever showFooter is true.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_list_fragment);
        SwipeRefreshStyles.applyColorScheme(refreshLayout);
        // Pulling is off; refreshes come from refresh and loadPage, although the listener stays
        // attached.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new GridRefreshListener(this));
        if(showFooter) {
            loadingFooter = new LoadingFooterView(this, gridView, footerType);
            ll.addView(loadingFooter.getFooterView());
        }
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.setAdapter(createAdapter());

        emptyView = findViewById(R.id.emptyview);
        emptyTextView = (TextView) findViewById(R.id.msg_view);
        emptyButton = (Button) findViewById(R.id.common_btn_lead);
    }

    protected abstract void fetchData();

    protected abstract BaseRefreshAdapter createAdapter();

    public void finishLoading() {
        loading = false;
        if(loadingFooter!=null)loadingFooter.hide();
        refreshLayout.setRefreshing(false);
    }

    public void refresh(){
        // Scrolls to the top and shows the spinner first; if a load is running, loadPage returns
        // and the spinner waits for that load to call finishLoading.
        gridView.setSelection(0);
        refreshLayout.setRefreshing(true);
        loadPage(true);
    }

}
