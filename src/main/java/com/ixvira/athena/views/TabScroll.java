package com.ixvira.athena.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view of a tab row that reports its scroll offsets to a listener, so the host
 * can show or hide its "more" arrow.
 */
public class TabScroll extends HorizontalScrollView {

    private OnScrollChangedListener tabOnScrollListener;

    public TabScroll(Context context) {
        super(context);
    }

    public TabScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabOnScrollListener(OnScrollChangedListener listener) {
        this.tabOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabOnScrollListener != null) {
            tabOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
