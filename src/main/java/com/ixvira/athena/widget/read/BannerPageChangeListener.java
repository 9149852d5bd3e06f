package com.ixvira.athena.widget.read;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * 滚动条Hint状态切换
 */
class BannerPageChangeListener extends PointPageChangeListener {
    final ReadListPanel fragment;

    int lastScrollState = -ViewPager.SCROLL_STATE_IDLE - 10; // 没有初始状态，所以默认为-10表示未初始化状态

    BannerPageChangeListener(ReadListPanel fragment, LinearLayout container, ViewPager pager, int focusImageId, int unFocusImageId) {
        super(container, pager, focusImageId, unFocusImageId);
        this.fragment = fragment;
    }

    /**
     * 拖动时暂停自动轮播，拖动结束后更新标题并恢复轮播
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // The title and timer are handled only on the DRAGGING to SETTLING change. Auto-scroll via
        // setCurrentItem settles without dragging, so it does not restart the timer here.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // 暂停自动轮播
            fragment.autoScrollHandler.sendEmptyMessage(0);
        } else if (state == ViewPager.SCROLL_STATE_SETTLING && lastScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            int position = 0;
            int cur = fragment.bannerPager.getCurrentItem();
            int count = fragment.shufflings.size() + 2;

            // Uses the same page-to-banner mapping as BannerScrollHandler, and count - 3 equals
            // bannerLen - 1. With 3 banners, count is 5 and page 0 shows banner 2.
            if (cur == 0)
                position = count - 3;
            else if (cur == count - 1)
                position = 0;
            else
                position = cur - 1;

            // 设置Hint
            fragment.titleView.setText(fragment.shufflings.get(position).getTitle());
            // Auto-scroll was stopped when the drag began, and it restarts here.
            fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
        }

        super.onPageScrollStateChanged(state);
        // Updated last, so the check above always compares against the previous state.
        lastScrollState = state;
    }
}
