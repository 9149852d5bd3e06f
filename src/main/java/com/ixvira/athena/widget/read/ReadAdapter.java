/*
 * List adapter for reading items. Each row's ReadAdapterHolder is created and tagged onto the
 * inflated view the first time and fetched from the tag when the view is reused. The holder is
 * then bound to the item at that position and given the shared click listener.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseRefreshAdapter;

public class ReadAdapter extends BaseRefreshAdapter {
    /**
     * One listener serves all rows; the clicked item's id travels in the click area's tag.
     */
    View.OnClickListener itemClickListener = new ReadAdapterClickListener(this);
    Context              context;

    public ReadAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ReadAdapterHolder holder;
        if(convertView == null) {
            holder = new ReadAdapterHolder();

            convertView = inflater.inflate(R.layout.pb_item_read, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else
            holder = (ReadAdapterHolder) convertView.getTag();

        holder.bindData((ReadItemData) items.get(position), position);
        holder.setClickListener(itemClickListener);
        return convertView;
    }

}
