package com.ixvira.athena.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvira.athena.R;

/**
 * List footer with two states: a spinner while a page loads, and a text (no more data, no
 * records, ...) otherwise. footerType is a footer layout holding the same ids, or -1 for the
 * default one.
 */
public class LoadingFooterView extends AbsLoadingFooter {
    public boolean isLoading;
    private View loadingTips;
    private View noMoreTips;
    private TextView noMoreText;

    public LoadingFooterView(Activity activity, ViewGroup parent) {
        this(activity, parent, null, -1);
    }

    public LoadingFooterView(Activity activity, ViewGroup parent, String message) {
        this(activity, parent, message, -1);
    }

    public LoadingFooterView(Activity activity, ViewGroup parent, int footerType) {
        this(activity, parent, null, footerType);
    }

    public LoadingFooterView(Activity activity, ViewGroup parent, String message, int footerType) {
        super(activity, parent, footerType == -1 ? R.layout.loading_footer : footerType);
        loadingTips = findFooterViewById(R.id.loading_more_tips);
        noMoreTips = findFooterViewById(R.id.no_more_tips);
        noMoreText = (TextView) findFooterViewById(R.id.no_more_text);
        if (message != null) {
            noMoreText.setText(message);
        }
    }

    @Override
    protected void onShow() {
        isLoading = true;
        noMoreTips.setVisibility(View.GONE);
        loadingTips.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHide() {
        isLoading = false;
        loadingTips.setVisibility(View.GONE);
    }

    /**
     * Shows the "no more" text given to the constructor.
     */
    public void resetState() {
        hide();
        noMoreTips.setVisibility(View.VISIBLE);
    }

    public void setFooterText(String text) {
        noMoreText.setText(text);
        noMoreTips.setVisibility(View.VISIBLE);
    }

    public void endLoading() {
        resetState();
    }

    public void hiderFooter() {
        hide();
        noMoreTips.setVisibility(View.GONE);
    }
}
