/*
 * Shows a web page inside the activity. onCreate reads a title and a URL from the extras, then
 * initWebView sets up the WebView, shows a loading dialog and starts loading the URL. The title is
 * put on the toolbar in each onResume. The WebClient is given this activity, and the
 * package-visible dismissDialog closes the dialog.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;

public class MineApplyMentorActivity  extends BaseActivity implements View.OnClickListener {
    PreloadDialog preloadDialog;
    WebView webView;
    String title, url;

    private void initWebView() {
        preloadDialog = new PreloadDialog(this);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Zoom support is switched off on the line above, so these built-in controls are set but
        // zooming stays disabled.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCachePath(AppPrefs.getWebCacheDir(this));

        webView.setWebViewClient(new WebClient(this));
        // The dialog is shown before loadUrl so that it is already visible while the page loads.
        showDialog();
        webView.loadUrl(url);

    }

    final void dismissDialog() {
        if (preloadDialog != null && preloadDialog.isShowing()) {
            preloadDialog.dismiss();
        }
    }

    private void showDialog() {
        if (preloadDialog == null) {
            preloadDialog = new PreloadDialog(this);
        }
        if (!preloadDialog.isShowing()) {
            preloadDialog.show();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_mentor);
        enableBackNavigation();
        // title and url must be read before initWebView, because loadUrl uses url.
        title = extras.getString("title");
        pageRefer = "web_view";
        url = extras.getString("url");
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume, not only once in onCreate.
        toolbar.setTitle(title);
    }
}
