/*
 * Keeps TopicBuyActivity's page indicators in step with its ViewPager. Only page selection is
 * handled, and scroll events are ignored.
 */
package com.ixvira.athena.widget.mentor;

import android.support.v4.view.ViewPager;

/**
 * Lights the indicator of the page shown; the others are disabled.
 */
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final TopicBuyActivity activity;

    PageIndicatorListener(TopicBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The loop runs to pageCount rather than the layout's child count, so indicatorLayout
        // needs at least pageCount children. For example, with 3 pages and page 1 selected, child
        // 1 is enabled and children 0 and 2 are disabled.
        for (int i = 0; i < activity.pageCount; i++) {
            activity.indicatorLayout.getChildAt(i).setEnabled(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
