/*
 * Converts RecyclerView counts and positions to data counts by subtracting the header rows of a
 * HeaderAndFooterRecyclerViewAdapter; other adapters pass through unchanged.
 */
package com.ixvira.athena.helper;

import android.support.v7.widget.RecyclerView;

import com.ixvira.athena.views.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerUtil {

    public static int countWithoutHeaders(RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            int headerCount = ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderCount();
            if (headerCount > 0) {
                // Footers are not subtracted; for example, 10 items with 2 headers gives 8.
                return state.getItemCount() - headerCount;
            }
        }
        return state.getItemCount();
    }

    /**
     * The data index of a row: its adapter position less the header rows.
     */
    public static int countWithoutHeaders(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // When the holder has no current position, getAdapterPosition returns NO_POSITION
            // (-1), so with 2 headers this yields -3.
            return holder.getAdapterPosition() - ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderCount();
        }
        return holder.getAdapterPosition();
    }
}
