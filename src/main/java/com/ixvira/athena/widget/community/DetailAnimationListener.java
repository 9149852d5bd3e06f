/*
 * Animation listener whose only effect is to reset the detail activity's voice button once an
 * animation ends; start and repeat events do nothing.
 */
package com.ixvira.athena.widget.community;

import android.view.animation.Animation;

class DetailAnimationListener implements Animation.AnimationListener {
        final CommunityDetailActivity activity;

        DetailAnimationListener(CommunityDetailActivity communityDetailActivity) {
            this.activity = communityDetailActivity;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The reset happens only at the end, so the button keeps its state while the animation
            // is still running.
            activity.resetVoiceButton();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
