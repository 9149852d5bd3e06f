/*
 * Drives RedPacketActivity's web page. When a page finishes loading, the progress dialog is
 * dismissed. Two exact custom-scheme URLs are intercepted to start a share instead of navigating.
 */
package com.ixvira.athena.widget.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RedPacketWebViewClient extends WebViewClient {

    private final RedPacketActivity activity;

    RedPacketWebViewClient(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the scheme URL. Any other URL goes to the
        // default handling.
        if (url.equals("ruhang://share_wxpyq")) {
            activity.shareRedPacket(true);
            return true;
        } else if (url.equals("ruhang://share_haoyou")) {
            activity.shareRedPacket(false);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
