/*
 * Counterpart of the enter listener. When its animation ends, the refresh icon returns to its
 * normal background and plays a shorter 150 ms settle, rotating from 25 to 0 degrees about its
 * centre while fading from 0.1 to 1 alpha.
 */
package com.ixvira.athena.widget.community;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import com.ixvira.athena.R;

class CommunitySubExitAnimListener implements Animation.AnimationListener{

    final CommunitySubActivity activity;

    CommunitySubExitAnimListener(CommunitySubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.refreshIcon.setBackgroundResource(R.mipmap.index_btn_float_nor);

        // Children keep their own interpolators; the set only groups them and starts them
        // together.
        AnimationSet animationSet = new AnimationSet(false);
        RotateAnimation rotateAnimation = new RotateAnimation(25, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(150);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(150);

        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);

        // Both animations end at zero rotation and full alpha, so clearing the transform
        // afterwards causes no visible jump.
        animationSet.setFillAfter(false);

        activity.refreshIcon.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
