/*
 * Closes MineApplyMentorActivity's loading dialog each time the WebView reports that a page has
 * finished loading.
 */
package com.ixvira.athena.widget.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebClient extends WebViewClient {

    private final MineApplyMentorActivity activity;

    WebClient(MineApplyMentorActivity mineApplyMentorActivity) {
        this.activity = mineApplyMentorActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissDialog();
    }
}
