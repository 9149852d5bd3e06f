/*
 * Keeps the banner caption and auto-scroll in step with user swipes. A drag pauses auto-scrolling
 * with message 0. When that drag turns into settling, the caption is set for the landing page and
 * message 1 resumes the cycle four seconds later.
 */
package com.ixvira.athena.widget.read;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * 滚动条Hint状态切换
 */
class BannerPageChangeListener extends PointPageChangeListener {
    final ReadListPanel panel;

    int lastScrollState = -ViewPager.SCROLL_STATE_IDLE - 10; // 没有初始状态，所以默认为-10表示未初始化状态

    BannerPageChangeListener(ReadListPanel panel, LinearLayout container, ViewPager pager, int pointCount, int pageCount) {
        super(container, pager, pointCount, pageCount);
        this.panel = panel;
    }

    /**
     * 拖动时暂停自动轮播，拖动结束后更新标题并恢复轮播
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // 暂停自动轮播
            panel.autoScrollHandler.sendEmptyMessage(0);
        } else if (state == ViewPager.SCROLL_STATE_SETTLING && lastScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            int position = 0;
            int cur = panel.bannerPager.getCurrentItem();
            int count = panel.shufflings.size() + 2;

            // Pages 0 and count-1 map to the last and first banners: with 3 banners count is 5, so
            // page 0 shows banner 2, page 4 shows banner 0 and page 2 shows banner 1.
            if (cur == 0)
                position = count - 3;
            else if (cur == count - 1)
                position = 0;
            else
                position = cur - 1;

            // 设置Hint
            panel.titleView.setText(panel.shufflings.get(position).getTitle());
            panel.autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
        }

        super.onPageScrollStateChanged(state);
        // Stored after handling, so the settling check above sees the state before this one.
        lastScrollState = state;
    }
}
