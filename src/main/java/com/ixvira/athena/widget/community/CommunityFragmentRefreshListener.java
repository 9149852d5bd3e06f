/*
 * Feeds the community fragment's list with module data and opens a module's sub-screen when a
 * module row is tapped.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.RefreshSwiperList;

class CommunityFragmentRefreshListener implements RefreshSwiperList.RefreshListener {

    final CommunityFragment fragment;

    CommunityFragmentRefreshListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int page) {
        CommentListRequest.getModules(page, fragment.modulesCallback);
    }

    @Override
    public void onItemClick(int position) {
        CommunityFragmentItemData data = (CommunityFragmentItemData)
                fragment.refreshList.getAdapter().getItem(position);
        // Title rows carry id -1, so only rows with an id of 0 or more start the sub-screen;
        // tapping a section title does nothing.
        if (data.getId() > -1) {
            Intent intent = IntentFactory.communitySub(data, fragment.activity);
            fragment.startActivity(intent);
        }
    }
}
