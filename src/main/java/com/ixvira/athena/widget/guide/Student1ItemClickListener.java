/*
 * Opens StudyPlanDetailActivity for a plan tapped in the guide list, passing the plan id and a
 * guide flag and using request code 36866.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.model.PlanListData;

class Student1ItemClickListener implements AdapterView.OnItemClickListener {
    final Student1ListInflater parent;

    Student1ItemClickListener(Student1ListInflater student1ListInflater) {
        this.parent = student1ListInflater;
    }

    @Override
    public void onItemClick(AdapterView<?> parent
            , View view, int position, long id) {
        // ListView counts header rows, so the header count is removed; Student1ListInflater adds
        // one header, which makes position 1 the adapter's item 0.
        int itemPosition = position;
        if (this.parent.activity.listView.getHeaderViewsCount() > 0) {
            itemPosition = position - this.parent.activity.listView.getHeaderViewsCount();
        }
        Intent intent = new Intent(this.parent.activity.application2,
                StudyPlanDetailActivity.class);
        intent.putExtra("plan_id", ((PlanListData) this.parent.activity.listAdapter.getItem(
                itemPosition)).getId());
        intent.putExtra("is_guide", true);
        this.parent.activity.startActivityForResult(intent, 36866);
    }
}
