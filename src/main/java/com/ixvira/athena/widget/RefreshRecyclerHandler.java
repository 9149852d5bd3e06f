/*
 * Wires a RecyclerView, an optional swipe layout and an optional footer into one paging loop
 * around a list of rows held in memory. The handler owns the rows and an inner adapter that
 * inflates itemLayout, lets the callback make the holders, and binds rows by position; that
 * adapter is wrapped so the footer can sit below the rows. Each request starts in the private
 * loadPage, which raises the loading flag and shows the footer. The caller's reply must set page
 * and totalPage before it calls addItems, and must call stopLoading last, which lowers the flag
 * and picks the footer state.
 */
package com.ixvira.athena.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.views.HeaderAndFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged RecyclerView with pull-to-refresh and a loading footer. Pages come from
 * RefreshRecyclerI.loadPage; the reply sets page and totalPage, hands its rows to addItems and
 * ends with stopLoading. Scrolling near the end asks for the next page while page < totalPage.
 */
public class RefreshRecyclerHandler<T> {

    /**
     * Supplied by the screen: createHolder wraps each new row view, and loadPage(page) must start
     * the request whose reply then calls addItems and stopLoading.
     */
    public interface RefreshRecyclerI<T> {
        RecyclerHolder<T> createHolder(View v);

        void loadPage(int page);
    }

    public abstract static class RecyclerHolder<T> extends RecyclerView.ViewHolder {
        public RecyclerHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindViews(View v);

        public abstract void bindData(T data);
    }

    /**
     * Set by the caller from each reply, never by this class; the scroll listener asks for page +
     * 1, so page must hold the number of the page just received.
     */
    public int page;
    public int totalPage;
    /**
     * True from loadPage until stopLoading; while it is set, scrolling asks for no further page.
     */
    boolean loading;

    private List<T> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private RefreshRecyclerI<T> callback;
    private int itemLayout;
    private LayoutInflater inflater;
    private LoadingFooterView footer;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView.Adapter<RecyclerHolder<T>> adapter;

    private RefreshRecyclerHandler(Builder<T> builder) {
        recyclerView = builder.recyclerView;
        callback = builder.callback;
        itemLayout = builder.itemLayout;
        inflater = builder.inflater;
        footer = builder.footer;
        refreshLayout = builder.refreshLayout;

        // The inner adapter reads the shared items list, so addItems only has to notify it.
        adapter = new RecyclerView.Adapter<RecyclerHolder<T>>() {
            @Override
            public RecyclerHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(itemLayout, parent, false);
                RecyclerHolder<T> holder = callback.createHolder(view);
                // bindViews runs once for each created holder and bindData on every bind, so view
                // lookups belong in bindViews.
                holder.bindViews(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerHolder<T> holder, int position) {
                holder.bindData(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        HeaderAndFooterRecyclerViewAdapter wrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
        if (footer != null) {
            wrapper.addFooterView(footer.getFooterView());
        }
        // The list gets the wrapper, so positions the list reports also count whatever rows the
        // wrapper adds.
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast requires the list to use a LinearLayoutManager or a subclass of it.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // dy > 0 limits this to downward scrolls. With a manager count of 21, a last
                // visible position of 19 or more asks for page + 1; when page 2 of totalPage 2 is
                // reached, nothing more is asked.
                if (dy > 0 && !loading && page < totalPage
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
                    loadPage(page + 1);
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Passes false because a pull already shows the spinner of the swipe layout.
                    refresh(false);
                }
            });
        }
    }

    private void loadPage(int page) {
        loading = true;
        if (footer != null) {
            footer.show();
        }
        callback.loadPage(page);
    }

    /**
     * Asks for page 1 again; showSpinner starts the pull-to-refresh spinner.
     */
    public void refresh(boolean showSpinner) {
        // Passing true is for refreshes that start without a pull, so the spinner still appears.
        if (showSpinner && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        loadPage(1);
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    public void addItems(List<T> newItems) {
        // page must already hold the reply's page number; with page 1 or 0, the old rows are
        // dropped before the new ones are added.
        if (page <= 1) {
            items.clear();
        }
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void stopLoading() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (footer != null) {
            // On the last page, or when page and totalPage are both 0, the footer shows its "no
            // more" text; otherwise it is hidden until the next load.
            if (page >= totalPage) {
                footer.resetState();
            } else {
                footer.hide();
            }
        }
    }

    /**
     * The required parts go to the constructor; the footer and the swipe layout are optional and
     * may stay null.
     */
    public static class Builder<T> {
        RecyclerView recyclerView;
        RefreshRecyclerI<T> callback;
        int itemLayout;
        LayoutInflater inflater;
        LoadingFooterView footer;
        SwipeRefreshLayout refreshLayout;

        public Builder(RecyclerView recyclerView, RefreshRecyclerI<T> callback, int itemLayout, LayoutInflater inflater) {
            this.recyclerView = recyclerView;
            this.callback = callback;
            this.itemLayout = itemLayout;
            this.inflater = inflater;
        }

        public Builder<T> footer(LoadingFooterView footer) {
            this.footer = footer;
            return this;
        }

        public Builder<T> refreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public RefreshRecyclerHandler<T> build() {
            return new RefreshRecyclerHandler<>(this);
        }
    }
}
