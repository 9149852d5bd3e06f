/*
 * A ScrollView that decides on each touch event whether its scrolling parent may intercept the
 * gesture. It compares the current scroll offset with the largest offset, which is the first
 * child's height minus its own height. At the top or the bottom, down and move events let the
 * parent take over. Anywhere between, the parent is blocked so this view keeps scrolling.
 */
package com.ixvira.seiya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * 嵌套在可滚动父视图中的ScrollView
 * 内容未滚动到顶部或底部时，禁止父视图拦截触摸事件
 */

public class ScrollViewInside extends ScrollView {
    public ScrollViewInside(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewInside(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Needs a child at index 0, because its height is read at once.
        View childView = this.getChildAt(0);
        int scrollY = this.getScrollY();
        // Largest scroll offset: content 1500 px high in a 1000 px view gives 500, so a scrollY of
        // 500 means the bottom.
        int height = childView.getHeight() - this.getHeight();
        ViewParent parent = this.getParent();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (height == scrollY || scrollY == 0) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (height == scrollY || scrollY == 0) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        // On up only the bottom is checked, so lifting a finger at the top still blocks the
        // parent.
        case MotionEvent.ACTION_UP:
            if(height == scrollY){
                parent.requestDisallowInterceptTouchEvent(false);
            }else{
                parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        // Any other action, such as cancel, also keeps the parent from intercepting.
        default:
            parent.requestDisallowInterceptTouchEvent(true);
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs the normal click handling but always reports the click as handled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
}
