/*
 * Orders ItemInfo entries by ascending position; compare casts both raw arguments to ItemInfo.
 */
package com.ixvira.seiya.widget;

import java.util.Comparator;

final class ItemOffsetComparator implements Comparator {
   public int compareOffset(ItemInfo lhs, ItemInfo rhs) {
       return lhs.position - rhs.position;
   }

  @Override
  public int compare(Object lhs, Object rhs) {
    return this.compareOffset((ItemInfo) lhs, (ItemInfo) rhs);
  }
}
