/*
 * Feeds the banner ViewPager a fixed array of ready-made views. Each page's key object is its own
 * view, so isViewFromObject is an identity check and destroyItem removes that same view. Every
 * page reports the one width fraction given at construction.
 */
package com.ixvira.athena.widget.read;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 焦点图适配器
 */
class BannerPagerAdapter extends PagerAdapter {
    final ReadListPanel panel;

    public BannerPagerAdapter(ReadListPanel panel, List<? extends View> banners) {
        this(panel, banners, 1);// 默认只漏出当前一项
    }

    public BannerPagerAdapter(ReadListPanel panel, List<? extends View> banners, float width) {
        this.panel = panel;
        this.views = banners.toArray(new View[]{});
        // Replaces the 1.f field initializer, which runs before the constructor body; 1 fills the
        // pager with one page, and smaller values let neighbouring pages show.
        pageWidth = width;
    }

    private float pageWidth = 1.f;
    public View[] views;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views[position]);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views[position];
        if (container != null)
            container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
