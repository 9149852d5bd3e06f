package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long-press on a topic order row asks to delete that row.
 */
class TopicOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TopicOrderListActivity activity;

    TopicOrderItemLongClickListener(TopicOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // pendingPosition holds the pressed row index; the delete confirm and delete callbacks read it
        // back. Returning true consumes the long-press.
        activity.pendingPosition = position;
        activity.showDeleteConfirm();
        return true;
    }
}
