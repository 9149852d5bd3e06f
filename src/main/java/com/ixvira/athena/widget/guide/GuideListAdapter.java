/*
 * Builds rows for a list of PlanListData, reusing row views through a PlanListViewHolder stored in
 * each view's tag. A divider is shown under every row except the last one.
 */
package com.ixvira.athena.widget.guide;

import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.PlanListData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;

public class GuideListAdapter extends BaseRefreshAdapter {
    
    private BaseActivity activity;

    
    public GuideListAdapter(BaseActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlanListData planData = (PlanListData) items.get(position);
        
        PlanListViewHolder holder = null;
        // New rows inflate guide_list_item and keep their holder in the tag. Recycled rows take
        // the holder back from the tag, so bindData has to overwrite everything a row shows.
        if (convertView == null) {
            holder = new PlanListViewHolder();
            convertView = inflater.inflate(R.layout.guide_list_item, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlanListViewHolder) convertView.getTag();
        }
        holder.bindData(planData, position);
        // the last item shows no divider
        if (position != items.size()-1) {
            // Both states are set explicitly because a recycled view may come from a former last
            // row, with its divider GONE. With 5 items, positions 0–3 show the divider and
            // position 4 hides it.
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
