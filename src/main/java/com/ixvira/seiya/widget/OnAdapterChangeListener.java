package com.ixvira.seiya.widget;

import android.support.v4.view.PagerAdapter;

/**
 * Observer interface for ViewPagers to detect when adapters have changed.
 */
interface OnAdapterChangeListener {
  public void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
