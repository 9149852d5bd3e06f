/*
 * Connects the sub screen's swipe list to data loading and item taps. Page 1 reloads everything
 * through the activity, and later pages are fetched through CommentListRequest into the activity's
 * list callback. Taps are split between header rows and post rows using the list's header count.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.mine.MineApplyMentorActivity;

class CommunitySubRefreshListener implements RefreshSwiperList.RefreshListener{
    final CommunitySubActivity activity;

    CommunitySubRefreshListener(final CommunitySubActivity activity){
        this.activity = activity;
    }

    @Override
    public void getData(int page) {
        if(page == 1){
            activity.reloadData();
        }else{
            activity.adapter.extraTag = activity.filterData.getName();
            CommentListRequest.loadPage(activity.filterData.id, page, activity.listCallback);
        }
    }

    @Override
    public void onItemClick(int position) {
        int offset = activity.listView.getHeaderViewsCount();

        // The position counts header rows. With one header, tap 0 opens the header's reading page
        // keyed by the filter id, and tap 3 maps to adapter item 2.
        if(position > offset -1 ){
            CommunityPageItemData itemData = (CommunityPageItemData)activity.swiperList.getAdapter().getItem(position-offset);
            // Type 0 is a post, opened in detail with request code 3842; any other type opens its
            // activity URL with an empty title.
            if(itemData.getType() == 0){
                Intent intent = IntentFactory.communityDetail(itemData.getPost(), position, activity);
                activity.startActivityForResult(intent, 3842);
            }else{
                Intent intent = new Intent(activity, MineApplyMentorActivity.class);

                intent.putExtra("url", itemData.getActivity().getUrl());
                intent.putExtra("title", "");
                activity.startActivity(intent);
            }
        }else{
            Intent intent = IntentFactory.readDetail(0, activity.cachedPaths.get(activity.filterData.getId())
                    ,activity.cachedTitles.get(activity.filterData.getId()), activity.cachedPicUrls.get(activity.filterData.getId()), activity);
            activity.startActivity(intent);
        }
    }
}
