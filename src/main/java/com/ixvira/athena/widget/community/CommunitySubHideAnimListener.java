/*
 * Hides the loading view only when its animation ends, so the view stays visible while it animates
 * and then leaves the layout as GONE.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.animation.Animation;

class CommunitySubHideAnimListener implements Animation.AnimationListener{

    final CommunitySubActivity activity;

    CommunitySubHideAnimListener(final CommunitySubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
