/*
 * Shows a red packet web page to a logged-in user and shares the red packet to WeChat friends or
 * Moments. onCreate prepares the web view, a progress dialog and sharing. Each onResume requests
 * the red packet info only while redPacket is still null, so the request stops once it has been
 * filled. loadPage and shareRedPacket both read redPacket, so they need it set first.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.model.RedPacketData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.util.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 显示红包页面的webview
 */
public class RedPacketActivity extends BaseActivity {

    RedPacketData redPacket;
    private BaseShareContent shareContent;
    private SHARE_MEDIA shareMedia;
    PreloadDialog progressDialog;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);
        enableBackNavigation();
        // A logged-out user gets none of the web view, dialog or share setup below.
        if (!application.isLoggedIn()) {
            return;
        }
        webView = (WebView) findViewById(R.id.web_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setAppCachePath(AppPrefs.getWebCacheDir(this));
        webView.setWebViewClient(new RedPacketWebViewClient(this));
        progressDialog = new PreloadDialog(this);
        progressDialog.show();
        ShareManager.initShare(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (redPacket == null) {
            ApiClient.sendRequest(ApiClient.httpBase + "/red_packet/info", null, 0,
                    new RedPacketResponseCallback(this), false);
        }
    }

    /**
     * true shares to Moments, using pyqTitle as both the title and the text. false shares to a
     * friend, using pyTitle and pyDscpt. Both attach imgPath as the image and set the content on
     * the shared social service before posting it.
     */
    void shareRedPacket(boolean circle) {
        if (circle) {
            shareContent = new CircleShareContent();
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            shareContent.setTitle(redPacket.pyqTitle);
            shareContent.setShareContent(redPacket.pyqTitle);
        } else {
            shareMedia = SHARE_MEDIA.WEIXIN;
            shareContent = new WeiXinShareContent();
            shareContent.setTitle(redPacket.pyTitle);
            shareContent.setShareContent(redPacket.pyDscpt);
        }
        shareContent.setShareImage(new UMImage(this, redPacket.imgPath));
        ShareManager.socialService.setShareMedia(shareContent);
        ShareManager.socialService.postShare(application, shareMedia,
                new RedPacketShareListener(this));
    }

    final void loadPage() {
        // The session token is appended directly after openUrl, so openUrl must end exactly where
        // the token belongs.
        webView.loadUrl(redPacket.openUrl + "" + application.token);
    }

}
