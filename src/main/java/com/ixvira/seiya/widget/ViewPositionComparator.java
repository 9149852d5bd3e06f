/*
 * Sorts pager children so ordinary pages come first by ascending position and decor views come
 * last. Each view's layout params must be VerticalViewPager.LayoutParams or the cast fails.
 */
package com.ixvira.seiya.widget;

import android.view.View;

import java.util.Comparator;

class ViewPositionComparator implements Comparator {
  
  public int compareLayout(View lhs, View rhs) {
    final VerticalViewPager.LayoutParams llp = (VerticalViewPager.LayoutParams) lhs.getLayoutParams();
    final VerticalViewPager.LayoutParams rlp = (VerticalViewPager.LayoutParams) rhs.getLayoutParams();
    // Two decor views, like two pages, fall through to position order.
    if (llp.isDecor != rlp.isDecor) {
      return llp.isDecor ? 1 : -1;
    }
    return llp.position - rlp.position;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
  	return compareLayout((View) lhs, (View) rhs);
  }
}
