package com.ixvira.athena.views.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter.
 */
public interface WheelViewAdapter {
	/**
	 * Get the view for the wheel show content
	 * @return item the view for wheel item
	 */

    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get the view for empty area
     * @return empty item the view for empty item
     */

    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get the count of wheel items
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     * @param observer the object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
