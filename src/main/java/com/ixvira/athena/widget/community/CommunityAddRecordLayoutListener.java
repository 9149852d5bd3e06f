/*
 * Runs after the record screen's layout pass to give the visualizer its measured width and height,
 * then unregisters itself so it runs only once.
 */
package com.ixvira.athena.widget.community;

import android.os.Build;
import android.view.ViewTreeObserver;

class CommunityAddRecordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommunityAddRercordActivity activity;

    CommunityAddRecordLayoutListener(final CommunityAddRercordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //整个view加载完毕后执行设置操作
        activity.visualizer.setDimensions(activity.visualizer.getWidth(), activity.visualizer.getHeight());

        // removeOnGlobalLayoutListener exists from API 16; older versions have only
        // removeGlobalOnLayoutListener.
        if(Build.VERSION.SDK_INT >= 16){
            activity.visualizer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else{
            activity.visualizer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
