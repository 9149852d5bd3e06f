/*
 * Builds a share from a community post passed in the launch extras, or from app-promotion text
 * when none is given, and posts it to the platform the user taps. onCreate initialises the share
 * SDK. It then calls loadShareData to fill the title, content, link and image fields, and
 * bindViews to route the five platform buttons and cancel to onClick. onClick picks the content
 * class and SHARE_MEDIA and adjusts the link and image, then shareToPlatform hands everything to
 * ShareManager.socialService together with a listener. A share-success flag in AppPrefs links the
 * steps: onResume finishes the screen when the flag is set, and finish clears it and signals
 * finishHandler.
 */
package com.ixvira.athena.widget.community;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.widget.BaseActivity;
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

public class CommunityShareActivity extends BaseActivity implements
		View.OnClickListener {
	private UMImage shareImage;
	public String shareTitle;
	public String shareContent;
	public String targetUrl;
	public String shareLink;
	CommunityItemData shareItem;
	public int itemId;
	String pageName;
	/**
	 * True only after an item was read from the extras; shareToPlatform uses it to merge title and
	 * content for WEIXIN_CIRCLE.
	 */
	private boolean hasShareItem;
	private ClickEvent shareLog;
	private BaseShareContent shareContentObject;
	private SHARE_MEDIA shareMedia;
	private static String defaultShareText = "入行，找工作升职加薪利器！学习技巧、分享内幕、职场前辈在线答疑。";
	private static String defaultInviteText = "我正在使用\"入行\"，挺不错的应用，你也来试试吧，点击下载！";
	/**
	 * Starts true and is cleared only when an item is loaded; onClick reads it to choose between
	 * resetting the content to the default text and adding the isWx parameter to the link.
	 */
	private boolean useDefaultShare = true;
	/**
	 * When true, onClick replaces shareImage with the app icon on every tap.
	 */
	private boolean useDefaultImage;
	/**
	 * Receives an empty message 0 from finish, and only when the share-success flag was set.
	 */
	Handler finishHandler = new CommunityShareHandler(CommunityShareActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_share);
		pageName = "community_share";
		// 初始化，分享SDK
		ShareManager.initShare(CommunityShareActivity.this);
		// loadShareData runs before bindViews, so every field onClick reads is filled before any
		// button can be tapped.
		loadShareData();
		bindViews();
		setupLayout();
	}

	/**
	 * 数据初始化
	 */
	private void loadShareData() {
		shareLog = new ClickEvent();
		shareLog.elementType = "button";
		shareLog.category = pageName;
		// Without extras every item field stays null, and the empty-title check below switches to
		// the promotion share.
		if (extras2 != null) {
			this.shareItem = (CommunityItemData) (extras2
					.getSerializable("share_item"));
			String picUrl = shareItem.getPicUrl();
			if (picUrl != null && picUrl.contains("##$,,$##")) {
				picUrl = picUrl.split("##\\$,,\\$##")[0];
			}
			// Only values starting with "http" become a remote UMImage; an empty or non-http value
			// leaves the app icon to be chosen in onClick.
			if (!TextUtils.isEmpty(picUrl)) {
				if (picUrl.startsWith("http")) {
					shareImage = new UMImage(CommunityShareActivity.this,
							picUrl);
					useDefaultImage = false;
				} else {
					useDefaultImage = true;
				}
			} else {
				useDefaultImage = true;
			}
			// The literal in the middle means this title is never empty, even with a null nick, so
			// the fallback below runs only when no item was passed.
			this.shareTitle = this.shareItem.getNick() + "在入行"
					+ this.shareItem.getModuleName();
			this.shareLink = this.shareItem.getShareLink();
			// An empty post body is replaced by a fixed recommendation line.
			this.shareContent = TextUtils.isEmpty(this.shareItem.getContent()) ? "入行推荐，必属精品"
					: this.shareItem.getContent();
			this.itemId = this.shareItem.getId();
			this.shareLog.extra = this.shareItem.getId();
			useDefaultShare = false;
			hasShareItem = true;
		}

		// Promotion fallback: default title, the app download link, the default text and the app
		// icon.
		if (TextUtils.isEmpty(shareTitle)) {
			useDefaultShare = true;
			this.shareTitle = "入行，找工作升职加薪利器！";
			this.shareLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixvira.athena";
			this.shareContent = defaultShareText;
			useDefaultImage = true;
		}
		// targetUrl starts as the bare link; onClick may rebuild it for each platform.
		this.targetUrl = this.shareLink;
		// Only the default share logs its link; an item share keeps the item id.
		if (useDefaultShare) {
			this.shareLog.extra = this.targetUrl;
		}
	}

	/**
	 * UI初始化
	 */
	private void setupLayout() {
	}

	/**
	 * 组件绑定
	 */
	private void bindViews() {
		findViewById(R.id.share_layout_wx_circle).setOnClickListener(this);
		findViewById(R.id.share_layout_wx).setOnClickListener(this);
		findViewById(R.id.share_layout_qq).setOnClickListener(this);
		findViewById(R.id.share_layout_qzone).setOnClickListener(this);
		findViewById(R.id.share_layout_sina).setOnClickListener(this);
		findViewById(R.id.share_layout_cancel).setOnClickListener(this);
	}

	@Override
	public void finish() {
		// The flag is cleared before the message is sent, so a second call to finish does not
		// signal again.
		if (AppPrefs.isShareSucc(application2)) {
			AppPrefs.setShareSucc(application2, false);
			finishHandler.sendEmptyMessage(0);
		}
		// The result is RESULT_OK on every exit, cancel included.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		// Reset on every click, so a view id outside the switch leaves shareContentObject null and
		// nothing is posted.
		shareContentObject = null;
		shareMedia = null;
		String eventName = "";
		// Set to 1 only for the two WeChat targets and left at 0 for the rest; it becomes the isWx
		// query value.
		int wxFlag = 0;
		switch (clickId) {
		// 点击取消按钮
		case R.id.share_layout_cancel:
			shareLog.elementName = "share_cancel";
			finish();
			return;
			// 点击微信消息按钮
		case R.id.share_layout_wx:
			shareContentObject = new WeiXinShareContent();
			shareMedia = SHARE_MEDIA.WEIXIN;
			eventName = "share_to_wechat";
			wxFlag = 1;
			break;
		// 点击微信朋友圈按钮
		case R.id.share_layout_wx_circle:
			shareContentObject = new CircleShareContent();
			shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
			wxFlag = 1;
			eventName = "share_to_friendscircle";
			break;
		//点击QQ按钮
		case R.id.share_layout_qq:
			shareContentObject = new QQShareContent();
			shareMedia = SHARE_MEDIA.QQ;
			eventName = "share_to_qq";
			break;
		// 点击QQ空间按钮
		case R.id.share_layout_qzone:
			shareContentObject = new QZoneShareContent();
			shareMedia = SHARE_MEDIA.QZONE;
			eventName = "share_to_qzone";
			break;
		// 点击新浪微博按钮
		case R.id.share_layout_sina:
			shareContentObject = new SinaShareContent();
			shareMedia = SHARE_MEDIA.SINA;
			eventName = "share_to_sina";
			break;
		}

		// Default shares keep the bare download link. Item shares rebuild targetUrl from shareLink
		// on each tap, so parameters never pile up: link "L" tapped on QQ gives "L?isWx=0", and a
		// later WeChat tap gives "L?isWx=1".
		if (useDefaultShare) {
			shareContent = defaultShareText;
		} else {
			this.targetUrl = this.shareLink + "?isWx=" + wxFlag;
		}

		if (useDefaultImage) {
			shareImage = new UMImage(CommunityShareActivity.this,
					R.drawable.app_icon);
		}
		if (shareContentObject != null) {
			shareToPlatform();
		}
		// The event name is recorded after the share has been handed to the service.
		shareLog.elementName = eventName;
	}

	/**
	 * 分享到所选平台
	 */
	private void shareToPlatform() {
		// Start from the stored fields; only two platforms change them below.
		String title = shareTitle;
		String content = shareContent;
		switch (shareMedia) {
		// 朋友圈：有分享内容时标题和内容都为“标题。内容”
		case WEIXIN_CIRCLE:
			// With an item, title "A" and content "B" become "A。B" for both fields; without an
			// item both pass through unchanged.
			if (hasShareItem) {
				title = shareTitle + "。" + shareContent;
				content = shareTitle + "。" + shareContent;
			} else {
				title = shareTitle;
				content = shareContent;
			}
			break;
		// 微博在标题后附加链接
		case SINA:
			// The link is appended with no separator, e.g. title "T" and link "L?isWx=0" give
			// "TL?isWx=0".
			title = title + targetUrl;
			break;
		}
		shareContentObject.setTitle(title);
		shareContentObject.setShareContent(content);
		shareContentObject.setShareImage(shareImage);
		shareContentObject.setTargetUrl(targetUrl);
		// The content object is registered on the shared service before postShare names the
		// platform; the outcome arrives through CommunityShareActivityListener.
		ShareManager.socialService.setShareMedia(shareContentObject);
		ShareManager.socialService.postShare(application2, shareMedia,
				new CommunityShareActivityListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself are reported as not consumed.
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// If the flag is set when this screen comes back into view, the screen closes, and finish
		// then clears the flag and signals finishHandler.
		if (AppPrefs.isShareSucc(application2)) {
			finish();
		}
	}

}
