package com.ixvira.athena.views;

/**
 * Hears the horizontal scroll of a TabScroll: the new and the old scroll offsets.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
