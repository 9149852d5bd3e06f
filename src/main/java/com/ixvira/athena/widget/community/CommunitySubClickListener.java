/*
 * Routes clicks on the community sub screen's three action buttons. The vote and text buttons each
 * open their compose screen for the current filter's id and name. The float icon either opens the
 * picture screen or toggles the refresh animation.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

class CommunitySubClickListener implements View.OnClickListener{
    final CommunitySubActivity activity;

    CommunitySubClickListener(CommunitySubActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only these three ids are handled; clicks from any other view registered with this
        // listener do nothing.
        switch (view.getId()){
            case R.id.refresh_doubt:
                //投票
                Intent intent = IntentFactory.module(activity.filterData.id, activity.filterData.getName(), activity, CommunityAddVoteActivity.class);
                // All three compose screens use request code 3841, so their results cannot be told
                // apart by request code.
                activity.startActivityForResult(intent, 3841);
                break;
            case R.id.refresh_publish:
                //文字
                intent = IntentFactory.module(activity.filterData.id, activity.filterData.getName(),activity, CommunityAddTextActivity.class);
                activity.startActivityForResult(intent, 3841);
                break;
            case R.id.refresh_icon:
                // The float button serves two roles. Only filter type 2 opens the picture editor. Otherwise
                // it toggles the refresh animation on the animating flag.
                if(activity.filterData.getType() == 2){
                    //图片
                    intent = IntentFactory.module(activity.filterData.id, activity.filterData.getName(), activity, CommunityAddPicActivity.class);
                    activity.startActivityForResult(intent, 3841);
                }else{
                    if(!activity.animating) {
                        activity.showRefreshAnimation();
                    }else{
                        activity.hideRefreshAnimation();
                    }
                }
                break;
        }
    }
}
