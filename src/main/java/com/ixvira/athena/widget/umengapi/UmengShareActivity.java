/*
 * Shows a bottom-anchored panel of share buttons and posts the chosen content through the shared
 * Umeng social service. onCreate reads intent extras into share fields, and falls back to a fixed
 * promotion when no title is given. Each button click picks a platform, fills that platform's
 * content object and posts it. After a success, reported by SharePostListener or found through the
 * share-success preference in onResume, ShareHandler sends shareId, channelCode and moduleId to
 * the server.
 */
package com.ixvira.athena.widget.umengapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.seiya.log.ClickEvent;
import com.ixvira.seiya.util.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 
 * 类: UmengShareActivity.java</br>
 * 描述: 分享页面,腾讯微信配置请查看manifest.xml及wxapi包</br>
 * 
 */
public class UmengShareActivity extends Activity implements View.OnClickListener {

    /**
     * Each id here gets this activity as its click listener. An id with no case in onClick leaves
     * shareContent null, so nothing is posted.
     */
    int[] buttonIds = {R.id.share_cancel, R.id.share_wechat_circle, R.id.share_qq, R.id.share_qzone, R.id.share_wechat, R.id.share_sine};
    protected Bundle extras;
    public String shareTitle, shareUrl, shareDesc;

    private static String shareMessage = "我正在使用\"入行\"，挺不错的应用，你也来试试吧，点击下载！";
    private static String defaultDesc = "入行，找工作升职加薪利器！学习技巧、分享内幕、职场前辈在线答疑。";
    private SHARE_MEDIA shareMedia;
    private BaseShareContent shareContent;
    private UMImage shareImage;
    private boolean useDefaultImage;
    private boolean useDefaultContent = true;
    private ClickEvent actionLog;
    /**
     * Comes from the share_type extra, default true. It selects handler message 0 over 1, and when
     * false the WeChat circle post uses only the description.
     */
    boolean shareTypeEnabled = true;
    public String targetUrl;
    private boolean mergeTitle;
    public int shareId;
    String  source;
    public String circleTitle;
    /**
     * onClick sets channelCode to 0 to 4 per platform, and ShareHandler reads it later, so it
     * reflects the last button pressed.
     */
    int channelCode,moduleId;
    Handler handler = new ShareHandler(this);
    PalaceApplication app;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        String elementName = "";
        int shareType = 0;
        int id = view.getId();
        // Cleared on every click so an earlier platform's content is never posted for a later
        // button.
        shareContent = null;
        shareMedia = null;
        switch (id) {
            case R.id.share_cancel:
                actionLog.elementName = "share_cancel";
                finish();
                return;

            case R.id.share_wechat_circle:
                // shareType is 1 for the two WeChat buttons and 0 for the rest; it only feeds the
                // isWx query parameter.
                shareType = 1;
                shareContent = new CircleShareContent();
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                elementName = "share_to_friendscircle";
                channelCode = 0;
                break;

            case R.id.share_wechat:
                shareType = 1;
                shareContent = new WeiXinShareContent();
                shareMedia = SHARE_MEDIA.WEIXIN;
                elementName = "share_to_wechat";
                channelCode = 1;
                break;

            case R.id.share_qq:
                shareType = 0;
                shareContent = new QQShareContent();
                shareMedia = SHARE_MEDIA.QQ;
                elementName = "share_to_qq";
                channelCode = 2;
                break;

            case R.id.share_qzone:
                shareType = 0;
                shareContent = new QZoneShareContent();
                shareMedia = SHARE_MEDIA.QZONE;
                elementName = "share_to_qzone";
                channelCode = 3;
                break;

            case R.id.share_sine:
                shareType = 0;
                shareContent = new SinaShareContent();
                shareMedia = SHARE_MEDIA.SINA;
                elementName = "share_to_sina";
                channelCode = 4;
                break;
        }
        // Default content resets the description. Custom content rebuilds targetUrl from shareUrl
        // on each click, e.g. a WeChat share of url U gives U?isWx=1, so repeated clicks do not
        // stack parameters.
        if (useDefaultContent) {
            shareDesc = defaultDesc;
        } else {
            targetUrl = shareUrl+"?isWx="+shareType;
        }
        // The launcher icon stands in when no image extra was given or defaults were applied.
        if(useDefaultImage){
            shareImage = new UMImage(this, R.drawable.ic_launcher);
        }
        if(shareContent != null) {
            shareToPlatform();
        }

        actionLog.elementName = elementName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_share);
        app = (PalaceApplication) getApplicationContext();
        extras = getIntent().getExtras();

        if (app.screenWidth <= 0) {
            app.initScreenSize(getWindowManager());
        }
        // Must be set before readShareArguments, which copies it into the click log category.
        source = "share";

        getWindow().setGravity(Gravity.BOTTOM);

        readShareArguments();
        bindClickListeners();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity sets this flag when a WeChat share succeeds. Clearing it before
        // reporting stops later resumes from reporting the same share again.
        if(AppPrefs.isShareSucc(app) ){
        	AppPrefs.setShareSucc(app,false);
	        if(shareTypeEnabled){
	        	handler.sendEmptyMessage(0);
	       }else{
	    	   handler.sendEmptyMessage(1);
	       }
    	}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super skips the base behaviour that can finish the
        // activity on a touch outside its window.
        return false;
    }


    private void bindClickListeners() {
        for (int i = 0, length = buttonIds.length; i < length; i++) {
            findViewById(buttonIds[i]).setOnClickListener(this);
        }
    }

    private void readShareArguments() {
        actionLog = new ClickEvent();
        actionLog.elementType = "button";
        actionLog.category = source;
        if(extras != null) {
            // Missing int extras read as 0, so shareId and moduleId default to 0.
            shareTypeEnabled = extras.getBoolean("share_type", true);
            moduleId = extras.getInt("share_moduleId");
            shareTitle = extras.getString("share_title");
            shareUrl = extras.getString("share_url");
            shareDesc = extras.getString("share_desc");
            shareId = extras.getInt("share_id");
            String shareIcon = extras.getString("share_img");
            if(TextUtils.isEmpty(shareIcon)) {
                useDefaultImage = true;
            }else{
                shareImage = new UMImage(this, shareIcon);
                useDefaultImage = false;
            }
        	actionLog.refer = extras.getString("share_refer");
            actionLog.extra = extras.get("share_data");
            // Any extras bundle switches to custom content. This is undone below if no title came
            // with it.
            useDefaultContent = false;
            mergeTitle = extras.getBoolean("share_merge", false);
            circleTitle = extras.getString("share_circle_title");

        }
        // With no usable title, the title, url, description and image all fall back to fixed
        // defaults, whether or not extras existed.
        if(TextUtils.isEmpty(shareTitle)) {
            useDefaultContent = true;
            shareTitle = "入行，找工作升职加薪利器！";
            shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixvira.athena";
            shareDesc = defaultDesc;
            useDefaultImage = true;
        }
        targetUrl = shareUrl;
        // The log extra falls back to the url only when share_data was absent.
        if (actionLog.extra == null) {
            actionLog.extra = targetUrl;
        }
    }

    private void initViews() {
    }


    /**
     * Relies on onClick having set shareContent and shareMedia. Circle posts use circleTitle for
     * both fields if present; otherwise, when merging is asked, title A and description B give A。B
     * for both. Sina appends targetUrl to the title.
     */
    private void shareToPlatform() {
        String title = shareTitle;
        String content = shareDesc;
        
        switch (shareMedia) {
            case WEIXIN_CIRCLE: {
                if (circleTitle != null) {
                    title = content = circleTitle;

                } else if (mergeTitle) {
                    title += "。" + shareDesc;
                    content = shareTitle + "。" + shareDesc;

                } else {
                    title = shareTitle;
                    content = shareDesc;
                }
                break;
            }

            case SINA:
                title += targetUrl;
                break;

            default:
                break;
        }

        // channelCode 0 is the WeChat circle button. With share type disabled, its text is the
        // description alone, overriding the choices above.
        if (!shareTypeEnabled && (channelCode == 0)) {
            title = content = shareDesc;
        }

        shareContent.setTitle(title);
        shareContent.setShareContent(content);
        shareContent.setShareImage(shareImage);
        shareContent.setTargetUrl(targetUrl);
        
        // Content must be set on the shared service before postShare. The listener then receives
        // the outcome.
        ShareManager.socialService.setShareMedia(shareContent);
        ShareManager.socialService.postShare(app, shareMedia,  new SharePostListener(this));
    }
}
