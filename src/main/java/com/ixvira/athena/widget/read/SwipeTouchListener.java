/*
 * Keeps banner drags from triggering the panel's pull-to-refresh: the swipe layout is disabled
 * while a finger moves and enabled again on lift or cancel.
 */
package com.ixvira.athena.widget.read;

import android.view.MotionEvent;
import android.view.View;

/**
 * 焦点图触摸时禁用下拉刷新
 */
class SwipeTouchListener implements View.OnTouchListener {
    final ReadListPanel panel;

    SwipeTouchListener(ReadListPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 禁止onRefresh监听器,防止其他事件冲突
                panel.swipeLayout.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 重新打开onRefresh监听器
                panel.swipeLayout.setEnabled(true);
                break;
        }

        // Returning false leaves the event unconsumed, so the banner still gets it to scroll and
        // click.
        return false;
    }
}
