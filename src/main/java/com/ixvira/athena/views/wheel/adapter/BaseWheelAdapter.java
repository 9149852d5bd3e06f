/*
 * Holds the data-set observers for wheel adapters: registering adds to a lazily created list,
 * notifyDataChanged calls onChanged on each one in registration order, and getEmptyView defaults
 * to no view.
 */
package com.ixvira.athena.views.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelViewAdapter {


    private List<DataSetObserver> observers;
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Before the first registration the list is still null, so nothing is notified.
     */
    protected void notifyDataChanged() {
        if (observers != null)
            for(DataSetObserver observer:observers) {
                observer.onChanged();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if(observers==null)observers=new LinkedList<>();
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observers!=null)
        observers.remove(observer);
    }
}
