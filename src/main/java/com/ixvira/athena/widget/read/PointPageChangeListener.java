/*
 * Drives a looping ViewPager and its dot indicator. onPageSelected maps the raw position to a page
 * number from 1 to pageCount, wrapping past either end, and moves the enabled dot. Once scrolling
 * goes idle, onPageScrollStateChanged moves the pager to that page.
 */
package com.ixvira.athena.widget.read;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

public class PointPageChangeListener implements ViewPager.OnPageChangeListener {

    private LinearLayout pointContainer;
    /**
     * Pages are numbered from 1; the dot index is currentPage - 1.
     */
    private int          currentPage = 1;

    private ViewPager    viewPager;
    private int        previousPoint;

    // flip viewPager to the right page
    private boolean      pendingJump;

    private int pointCount;
    private int pageCount;


    public PointPageChangeListener(LinearLayout pointContainer, ViewPager viewPager, int pointCount ,int pageCount){
        this.pointContainer = pointContainer;
        this.viewPager = viewPager;
        this.pageCount = pageCount;
        this.pointCount = pointCount;
    }

    private void updatePointIndicator() {
        if (pointContainer != null) {
            int toPoint = currentPage - 1;
            // Out-of-range or unchanged targets leave the dots alone; for example, with 3 dots and
            // currentPage 5, toPoint 4 is skipped.
            if (toPoint < 0 || toPoint > (pointCount-1) ||
                    previousPoint == toPoint) {
                return;
            }
            pointContainer.getChildAt(previousPoint).setEnabled(false);
            pointContainer.getChildAt(toPoint).setEnabled(true);
            previousPoint = toPoint;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pendingJump) {
            pendingJump = false;
            // Only pages strictly between 1 and pageCount - 1 animate; for example, with pageCount
            // 4 only page 2 animates, while pages 1, 3 and 4 are set without animation.
            if (currentPage > 1 && currentPage < (pageCount -1)) {
                viewPager.setCurrentItem(currentPage, true);
            } else {
                viewPager.setCurrentItem(currentPage, false);
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // empty action
    }

    @Override
    public void onPageSelected(int position) {
        pendingJump = true;
        // Positions past either end wrap: with pageCount 4, position 0 becomes page 4 and position
        // 5 becomes page 1, while 1 to 4 map to themselves.
        if (position > pageCount) {
            currentPage = 1;
        } else if (position < 1) {
            currentPage = pageCount;
        } else {
            currentPage = position;
        }

        updatePointIndicator();
    }
}
