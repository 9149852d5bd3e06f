package com.ixvira.seiya.widget;

/**
 * Information about where something is in the data set.
 */
class ItemInfo {
  Object object;
  int position;
  boolean needsMeasure;
  float widthFactor;
  float offset;
}
