/*
 * Sends both adapter change and invalidation notices to the pager's dataSetChanged, so the pager
 * treats the two the same way.
 */
package com.ixvira.seiya.widget;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
  
  final VerticalViewPager pager;
  
  PagerDataSetObserver(VerticalViewPager pager) {
    this.pager = pager;
  }
  
  @Override
  public void onChanged() {
    pager.dataSetChanged();
  }

  @Override
  public void onInvalidated() {
    pager.dataSetChanged();
  }
}
