package com.ixvira.athena.widget.read;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadTagData;

import java.util.List;

/**
 * Grid adapter for the tag chooser; a null list shows no cells.
 */
public class ReadChooseActivity$ChooseListAdapter extends BaseAdapter {
    List<ReadTagData> tags;
    private Activity hostActivity = null;
    final ReadChooseActivity chooseActivity;

    public ReadChooseActivity$ChooseListAdapter(final ReadChooseActivity activity,final Activity activitycontext,
                            List mTags) {
        super();
        chooseActivity = activity;
        hostActivity = activitycontext;
        tags = mTags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list give -1 instead of throwing.
        return tags != null && tags.size() > position ? tags.get(position) : -1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadChooseViewHolder holder;
        // A new cell inflates pb_item_read_choose and stores its holder as the tag; a recycled
        // cell reuses it.
        if(convertView == null) {
            holder = new ReadChooseViewHolder(chooseActivity);
            convertView = LayoutInflater.from(hostActivity).inflate(R.layout.pb_item_read_choose, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_read_choose_title_view);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_read_choose_icon_image_view);
            holder.checkView = (ImageView) convertView.findViewById(R.id.item_read_choose_check_view);
            convertView.setTag(holder);
        } else
            holder = (ReadChooseViewHolder) convertView.getTag();

        final ReadTagData item = (ReadTagData) getItem(position);
        holder.titleView.setText(item.getName());
        // The background depends on the grid position, not on the tag.
        holder.iconView.setBackgroundResource(this.chooseActivity.backgrounds[position]);
        // Both branches set visibility, so a recycled cell never keeps a check mark from another
        // tag.
        if (item.isChoosed()) {
            holder.checkView.setVisibility(View.VISIBLE);
        }else {
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
