/*
 * Inflates a footer layout once and tracks whether it is shown; show and hide reach the subclass's
 * onShow and onHide only when the visible flag actually changes, so repeated calls do nothing.
 */
package com.ixvira.athena.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsLoadingFooter {
    private View footerView;
    private boolean visible;   //是否显示
    public Activity activity;

    public AbsLoadingFooter(Activity activity, ViewGroup parent, int
            resource) {
        this.activity = activity;
        LayoutInflater factory = LayoutInflater.from(activity);
        // The parent only supplies layout params because attachToRoot is false, so the caller must
        // add getFooterView to a container itself.
        footerView = factory.inflate(resource, parent, false);
    }

    public View getFooterView() {
        return footerView;
    }

    public View findFooterViewById(int resId) {
        return footerView.findViewById(resId);
    }

    public void show() {
        if (!visible) {
            visible = true;
            onShow();
        }
    }

    protected abstract void onShow();

    public void hide() {
        if (visible) {
            onHide();
            visible = false;
        }
    }

    protected abstract void onHide();

}
