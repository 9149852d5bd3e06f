/*
 * Binds one plan row: initView looks up the name, count, container and divider views, and bindData
 * records the item and position and writes the plan's name and joined count into those views.
 */
package com.ixvira.athena.widget.guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.PlanListData;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class PlanListViewHolder implements ViewHolder<PlanListData> {
    PlanListData item;
    int position;
    TextView nameView;
    TextView countView;
    View container;
    View dividerView;

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.study_name);
        countView = (TextView) view.findViewById(R.id.study_count);
        container = view.findViewById(R.id.study_container);
        dividerView = view.findViewById(R.id.study_divider);
    }

    @Override
    public void bindData(PlanListData item, int position) {
        this.item = item;
        this.position = position;
        final String name = item.getName();
        final int joinCount = item.getJoinCount();
        // An empty or null name clears the text, so no earlier value stays in the view.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        } else {
            nameView.setText("");
        }

        // Zero or negative counts show nothing; a count of 12 shows "12人已参与".
        if (joinCount > 0) {
            countView.setText(String.format("%d人已参与",joinCount));
        } else {
            countView.setText("");
        }
    }
}
