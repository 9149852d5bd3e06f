/*
 * Serves a fixed array of views as ViewPager pages, holding a TopicBuyActivity. Each page object
 * is the view itself: instantiateItem adds the view to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it. Every page except the last
 * takes 0.9 of the pager width, so part of the next page stays in view.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ViewPagerAdapter extends PagerAdapter {

    final TopicBuyActivity activity;

    public View[] views;

    private float defaultWidth = 1.0f;

    public ViewPagerAdapter(TopicBuyActivity parent, Context context, View... vi) {

        activity = parent;
        views = vi;
    }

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

        if (position == getCount() - 1) {

            return 1.0f;

        } else {

            return 0.9f;

        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views[position];
        if (container != null) {
            // The view is inserted at index 0. With a null container, the view is still returned
            // without being added.
            container.addView(v, 0);
        }
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }
}
