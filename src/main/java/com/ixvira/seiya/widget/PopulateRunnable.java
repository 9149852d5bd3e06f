/*
 * Work that sets the pager's scroll state to idle and then rebuilds its pages through populate.
 */
package com.ixvira.seiya.widget;

class PopulateRunnable implements Runnable {
  final VerticalViewPager pager;

  PopulateRunnable(VerticalViewPager pager) {
    this.pager = pager;
  }
  
  @Override
  public void run() {
    // 0: idle scroll state
    pager.setScrollState(0);
    pager.populate();
  }
}
