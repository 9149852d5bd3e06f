/*
 * Presents a VerticalViewPager to accessibility services as a ViewPager and lets them page it.
 * Events and node info mark it scrollable only when its adapter holds more than one page. Scroll
 * events also carry the item count, with the current item as both the from and the to index.
 * Forward and backward actions are offered and carried out only when canScrollInDirection allows,
 * each moving one page through setCurrentItem.
 */
package com.ixvira.seiya.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
  
  final VerticalViewPager pager;
  
  PagerAccessibilityDelegate(VerticalViewPager pager) {
    this.pager = pager;
  }
  
  /**
   * A null adapter, or one with zero or one page, is not scrollable.
   */
  private boolean canScroll() {
    return (pager.adapter != null) && (pager.adapter.getCount() > 1);
  }
  
  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(host, event);
    event.setClassName(ViewPager.class.getName());
    final AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
    recordCompat.setScrollable(canScroll());
    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED 
        && pager.adapter != null) {
      recordCompat.setItemCount(pager.adapter.getCount());
      recordCompat.setFromIndex(pager.currentItem);
      recordCompat.setToIndex(pager.currentItem);
    }
  }
  
  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setClassName(ViewPager.class.getName());
    info.setScrollable(canScroll());
    // The direction sign matches the page step below: 1 pairs with currentItem + 1 and -1 with
    // currentItem - 1.
    if (pager.canScrollInDirection(1)) {
      info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
    }
    if (pager.canScrollInDirection(-1)) {
      info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
    }
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    // Actions the base delegate handles win; only the ones it leaves unhandled fall through to
    // paging.
    if (super.performAccessibilityAction(host, action, args)) {
      return true;
    }

    switch (action) {
      case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
        if (pager.canScrollInDirection(1)) {
          pager.setCurrentItem(pager.currentItem + 1);
          return true;
        }
      } return false;
      case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
        if (pager.canScrollInDirection(-1)) {
          pager.setCurrentItem(pager.currentItem - 1);
          return true;
        }
      } return false;
    }
    
    return false;
  }

}
