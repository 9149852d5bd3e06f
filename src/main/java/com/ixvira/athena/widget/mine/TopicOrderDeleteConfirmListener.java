package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

class TopicOrderDeleteConfirmListener implements DialogInterface.OnClickListener {

    final TopicOrderListActivity activity;

    TopicOrderDeleteConfirmListener(TopicOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the row saved in pendingPosition by the long-press listener, so that field must not
        // change before the response is handled.
        activity.showLoading();
        activity.orderApi.uncollect(activity.application2.userId, activity.adapter.getItem(activity.pendingPosition)
                .getId(), activity.deleteCallback);
    }
}
