/*
 * Opens StudyPlanDetailActivity for the tapped plan, passing its id and a guide flag and waiting
 * for a result under request code 36866.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LearnListItemClickListener implements AdapterView.OnItemClickListener {
    final GuideLearnListActivity activity;

    LearnListItemClickListener(GuideLearnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to get the
        // adapter index; with one header, position 3 reads item 2.
        int itemPosition = position;
        if (activity.listView.getHeaderViewsCount() > 0) {
            itemPosition = position - activity.listView.getHeaderViewsCount();
        }
        Intent intent = new Intent(activity.application2,
                StudyPlanDetailActivity.class);
        intent.putExtra("plan_id", activity.adapter.getItem(itemPosition).getId());
        intent.putExtra("is_guide", true);
        activity.startActivityForResult(intent, 36866);
    }
}
