/*
 * Base activity for a paged list with pull-to-refresh. initViews wires the SwipeRefreshLayout, the
 * ListView, an optional loading footer, the scroll and refresh listeners and the subclass's
 * adapter. loadPage moves pageNumber, shows progress and calls the subclass's fetchData. That work
 * must end in finishLoading, because the loading flag blocks every further loadPage until it is
 * cleared. showEmptyState then swaps the list for the empty view based on the first page.
 */
package com.ixvira.athena.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.SwipeRefreshStyles;
import com.ixvira.seiya.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    protected LoadingFooterView loadingFooter;
    protected View emptyView;
    public TextView emptyTextView;
    protected Button emptyButton;

    protected int dividerHeightDp, columnCount;
    public int totalPages, pageNumber;
    protected boolean loading;

    int footerType;

    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }

    {
        dividerHeightDp = 10;
        columnCount = 4;
        footerType = -1;
        showFooter = true;
        footerMessage = "没有更多的数据";
    }

    protected void loadPage(boolean first) {
        if (loading)
            return;
        if (first) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }

        // With totalPages 3 and pageNumber 3, loadPage(false) makes it 4 and ends here without
        // fetching; totalPages 0 means the count is unknown, so a fetch always runs. Without a
        // footer this check is skipped.
        if (pageNumber > totalPages && totalPages != 0 && loadingFooter != null) {
            loadingFooter.resetState();
            finishLoading();
        } else {
            loading = true;
            if (first) {
                refreshLayout.setRefreshing(true);
            }
            if (loadingFooter != null)
                loadingFooter.show();
            fetchData();
        }
    }

    public void showEmptyState(boolean hasData) {
        // Only the first page decides the empty state; later pages that append nothing keep what
        // is shown.
        if (pageNumber == 1) {
            if (emptyView != null) {
                if (hasData) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else if (!hasData && showFooter) {
                loadingFooter.setFooterText("暂无记录");
            }
        }
    }

    protected abstract void fetchData();

    protected abstract BaseRefreshAdapter createAdapter();

    public abstract static class BaseRefreshAdapter<T> extends BaseAdapter {

        protected List<T> items;
        protected View.OnClickListener itemClickListener;
        protected LayoutInflater inflater;
        protected int layoutResId;
        public BaseRefreshAdapter(Context context, int resId) {
            items = new ArrayList<>();
            inflater = LayoutInflater.from(context);
            layoutResId = resId;
        }

        public abstract ViewHolder<T> createViewHolder();


        public void removeItem(int pos) {
            items.remove(pos);
            notifyDataSetChanged();
        }

        public void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void bindViewHolder(ViewHolder<T> holder, View.OnClickListener listener) {

        }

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
            // A position at or past the end gives null, so bindData must accept a null item.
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
                // A recycled row carries the holder stored as its tag when it was first inflated.
                holder = (ViewHolder<T>) convertView.getTag();
            }
            holder.bindData(getItem(position), position);

            // bindViewHolder does nothing unless overridden, and it is called only when a click
            // listener has been set.
            if (itemClickListener != null)
                bindViewHolder(holder, itemClickListener);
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

    protected boolean showFooter = true;

    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        listView = (ListView) findViewById(R.id.listview);
        // dividerHeightDp is the divider height in dp: 10 gives 10 dp.
        listView.setDividerHeight(ViewUtils.dpToPx(resources2, dividerHeightDp));
        SwipeRefreshStyles.applyColorScheme(refreshLayout);
        // Pulling is disabled, so refreshes start only from code such as refresh and loadPage,
        // although the listener is still attached.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        if (showFooter) {
            loadingFooter = new LoadingFooterView(this, listView, footerMessage, footerType);
            // The footer is added before setAdapter, which older ListView versions require, and it
            // is not selectable.
            listView.addFooterView(loadingFooter.getFooterView(), null, false);
        }
        listView.setOnScrollListener(new SwipeScrollListener(this));
        listView.setAdapter(createAdapter());

        emptyView = findViewById(R.id.emptyview);
        emptyTextView = (TextView) findViewById(R.id.msg_view);
        emptyButton = (Button) findViewById(R.id.common_btn_lead);
    }

    protected String footerMessage;

    public void finishLoading() {
        loading = false;
        if (loadingFooter != null)
            loadingFooter.hide();
        refreshLayout.setRefreshing(false);
    }

    public void refresh() {
        // If a load is already running, loadPage returns at once, and the spinner stays until that
        // load calls finishLoading.
        listView.setSelection(0);
        refreshLayout.setRefreshing(true);
        loadPage(true);
    }

}
