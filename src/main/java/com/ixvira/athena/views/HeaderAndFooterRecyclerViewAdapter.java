/*
 * Outer positions run headers first, then the wrapped adapter's rows, then footers, and every
 * method converts between outer and inner positions by the header count. Header and footer view
 * types are offsets from two very negative bases, so onCreateViewHolder can tell them apart from
 * inner types. Inner changes are re-announced at shifted positions through a registered observer.
 */
package com.ixvira.athena.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows header views before its rows and footer views after them.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type Integer.MIN_VALUE + i; inner view types in this range or the footer range
     * would be taken for headers or footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with two headers, inner rows 0 to 3 changing are reported as outer rows
                // 2 to 5.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // With one header, an inner move from 0 to 3 is announced as 1 to 4.
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Adding a view shifts every later position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int getItemCount() {
        // Example: two headers, ten rows and one footer give 13.
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        } else if (position < headerViews.size() + innerCount) {
            // Tracing two headers and ten rows: position 1 gives MIN_VALUE + 1, position 5 the
            // inner type of row 3, and position 12 gives MIN_VALUE / 2.
            return innerAdapter.getItemViewType(position - headerViews.size());
        }
        return TYPE_FOOTER + position - headerViews.size() - innerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            // The stored View itself becomes the holder's item view; the empty anonymous subclass
            // exists because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
            };
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - headerViews.size();
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            // Header and footer holders carry fixed views, so only inner rows are bound, at their
            // position minus the header count.
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }
}
