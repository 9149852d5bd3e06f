/*
 * When the animation it listens to ends, switches the refresh icon to its highlighted background
 * and plays a 250 ms follow-up. The follow-up rotates the icon from -20 to 0 degrees about its
 * centre while fading it from 0.1 to 1 alpha.
 */
package com.ixvira.athena.widget.community;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import com.ixvira.athena.R;

class CommunitySubEnterAnimListener implements Animation.AnimationListener {

    final CommunitySubActivity activity;

    CommunitySubEnterAnimListener(CommunitySubActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Passing false lets each child keep its own interpolator instead of sharing the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(false);

        activity.refreshIcon.setBackgroundResource(R.mipmap.index_btn_float_hig);


        RotateAnimation rotateAnimation = new RotateAnimation(-20, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(250);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(250);

        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // No fill is needed, because both animations end at the view's normal state.
        animationSet.setFillAfter(false);
        activity.refreshIcon.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
