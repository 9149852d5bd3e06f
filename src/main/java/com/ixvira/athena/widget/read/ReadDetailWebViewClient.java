/*
 * Ends the detail screen's progress when the page finishes loading, and sends each link the page
 * follows through the app's deep-link handler.
 */
package com.ixvira.athena.widget.read;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvira.athena.helper.LinkHandler;

class ReadDetailWebViewClient extends WebViewClient {
    
    final ReadDetailActivity activity;

    ReadDetailWebViewClient(ReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The handler's result decides the navigation: true keeps the web view from loading the
        // URL itself.
        return LinkHandler.handleDeepLink(url, activity);
    }
}
