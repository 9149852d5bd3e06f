/*
 * Keeps an untyped list of rows for a list adapter: setItems replaces the contents and addItems
 * appends, and each notifies observers once. getCount and getItem guard against a null list and
 * positions past the end. getView here returns null.
 */
package com.ixvira.athena.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvira.seiya.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseRefreshAdapter extends BaseAdapter {

    protected LayoutInflater inflater;

    public List getItems() {
        return items;
    }

    public List items = new ArrayList();

    public BaseRefreshAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        if (items != null)
            items.clear();
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void setItems(List newItems) {
        clearItems();
        addItems(newItems);
    }

    public void addItems(List newItems) {
        // A null list still notifies, so setItems(null) redraws the now-cleared rows.
        if (newItems == null)
            notifyDataSetChanged();
        else {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end yields null instead of throwing.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return MapUtils.isEmpty(items);
    }
}
