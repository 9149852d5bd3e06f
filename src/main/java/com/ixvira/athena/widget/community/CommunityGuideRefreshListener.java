/*
 * Requests guides for the guide screen. When a guide is tapped, it records the community status,
 * builds a module item from the guide and opens that module's guide list in place of this screen.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityGuideData;
import com.ixvira.athena.model.RefreshSwiperList;

class CommunityGuideRefreshListener implements RefreshSwiperList.RefreshListener {

    final CommunityGuideActivity guideActivity;

    CommunityGuideRefreshListener(CommunityGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void getData(int page) {
        CommentListRequest.getGuides(page, guideActivity.request);
    }

    @Override
    public void onItemClick(int position) {
        // The status is saved before the id check, so it is set even when the tapped guide's
        // module id is negative and nothing opens.
        AppPrefs.setCommunityStatus(guideActivity.application2, 1);

        CommunityGuideData data = (CommunityGuideData)
                guideActivity.refreshList.getAdapter().getItem(position);

        CommunityFragmentItemData moduleItem = new CommunityFragmentItemData();
        moduleItem.setId(data.getModuleId());
        moduleItem.setType(1);
        moduleItem.setName(data.getModuleName());

        if (moduleItem.getId() > -1) {
            Intent intent = IntentFactory.communityGuideList(moduleItem, data.getGuidePic(),
                    guideActivity);
            guideActivity.startActivity(intent);
            // finish removes the guide screen once the module's guide list has been started.
            guideActivity.finish();
        }
    }
}
