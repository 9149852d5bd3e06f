package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MineCommentItemData;

/**
 * Comment item click listener
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final MineCommentActivity activity;

    CommentItemClickListener(MineCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The clicked adapter item is a MineCommentItemData. Its post id and module name
        // pick the community detail screen opened next.
        MineCommentItemData data = activity.adapter.getItem(position);
        activity.startActivity(IntentFactory.communityDetailById(data.getPostId(),
                data.getModuleName(), activity));
    }
}
