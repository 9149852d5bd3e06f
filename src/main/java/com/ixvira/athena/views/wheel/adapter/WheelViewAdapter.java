package com.ixvira.athena.views.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract between a wheel view and its data: item count, a view per index that may reuse
 * convertView, and observers for data changes.
 */
public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
     void registerDataSetObserver(DataSetObserver observer);

    
    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    
    /**
     * Returns number of items
     * @return the items count
     */
    public int getItemsCount();

    
    /**
     * Returns a view for specified item
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the items view, or null
     */
    public View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * View for a slot with no item. BaseWheelAdapter returns null; AbstractWheelAdapter reuses
     * convertView or builds one from emptyItemResourceId.
     */
    public  View getEmptyView(View convertView, ViewGroup parent);
}
