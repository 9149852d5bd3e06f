/*
 * Callbacks for selecting a RecyclerView item and for moving to and checking an index.
 */
package com.ixvira.athena.listener;

import android.support.v7.widget.RecyclerView;

public interface ItemListener {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
    void onIndexChanged(int index);
    boolean isIndexValid(int index);
}
