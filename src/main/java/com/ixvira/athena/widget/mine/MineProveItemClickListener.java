/*
 * Opens the community detail page for a tapped item. It uses the item's getPostId rather than an
 * id of its own, together with its module name, so the page shown is the post the item refers to.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MineProveItemData;

class MineProveItemClickListener implements OnItemClickListener {

    private final MineProveActivity activity;

    MineProveItemClickListener(MineProveActivity mineProveActivity) {
        this.activity = mineProveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MineProveItemData item = activity.adapter.getItem(position);
        activity.startActivity(IntentFactory.communityDetailById(item.getPostId(), item.getModuleName(), activity));
    }
}
