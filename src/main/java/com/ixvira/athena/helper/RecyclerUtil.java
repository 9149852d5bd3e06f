package com.ixvira.athena.helper;

import android.support.v7.widget.RecyclerView;

import com.ixvira.athena.views.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerUtil {

    public static int countWithoutHeaders(RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            int headerCount = ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderCount();
            if (headerCount > 0) {
                return state.getItemCount() - headerCount;
            }
        }
        return state.getItemCount();
    }

}
