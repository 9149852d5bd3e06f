package com.ixvira.seiya.widget;

import android.view.animation.Interpolator;

/**
 * Quintic easing out - decelerates to zero velocity
 */
final class QuinticEaseOutInterpolator implements Interpolator {

  @Override
  public float getInterpolation(float t) {
    float sc = t - 1.0f;
    return sc * (sc * sc * sc * sc) + 1.0f;
  }

}
