/*
 * Posts a community item straight to WEIXIN_CIRCLE without showing a platform picker, using the
 * same data setup as the share activity. The constructor initialises ShareManager and asks whether
 * the client behind SSO handler 10085 is installed. If it is, the constructor runs loadShareData,
 * fixes the content class and platform, and calls onShareSelected with wxFlag 1; otherwise it only
 * invokes the callback. postShare fills the content object and posts it with
 * CommunityShareUtilsListener, so the whole share starts inside the constructor.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.log.ClickEvent;
import com.ixvira.seiya.util.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class CommunityShareUtils {
	private UMImage shareImage;
	public String shareTitle;
	public String shareContent;
	public String targetUrl;
	public String shareLink;
	CommunityItemData item;
	public int itemId;
	String pageName;
	private boolean hasItem;
	private ClickEvent shareLog;
	private BaseShareContent shareContentObject;
	private SHARE_MEDIA shareMedia;
	private static String defaultShareText = "入行，找工作升职加薪利器！学习技巧、分享内幕、职场前辈在线答疑。";
	private static String defaultInviteText = "我正在使用\"入行\"，挺不错的应用，你也来试试吧，点击下载！";
	private boolean useDefaultText = true;
	private boolean useDefaultImage;
	Activity activity;

	public CommunityShareUtils(Activity activity,
			CommunityItemData communityItem, CommunityCallback callback) {
		this.item = communityItem;
		this.activity = activity;
		pageName = "community_share";
		ShareManager.initShare(activity);
		if (ShareManager.socialService.getConfig().getSsoHandler(10085)
				.isClientInstalled()) {
			loadShareData();
			shareContentObject = new CircleShareContent();
			shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
			onShareSelected(1, "share_to_friendscircle");
		} else {
			// With no client installed nothing is shared, and the callback, when given, is the
			// caller's only signal.
			if (callback != null) {
				callback.execute();
			}
		}
	}

	/**
	 * 数据初始化
	 */
	private void loadShareData() {
		shareLog = new ClickEvent();
		shareLog.elementType = "button";
		shareLog.category = pageName;
		if (item != null) {
			String picUrl = item.getPicUrl();
			if (picUrl != null && picUrl.contains("##$,,$##")) {
				picUrl = picUrl.split("##\\$,,\\$##")[0];
			}
			if (!TextUtils.isEmpty(picUrl)) {
				if (picUrl.startsWith("http")) {
					shareImage = new UMImage(activity, picUrl);
					useDefaultImage = false;
				} else {
					useDefaultImage = true;
				}
			} else {
				useDefaultImage = true;
			}
			// Here the title is the post body, so an item with empty content triggers the default
			// title, link and text below even though an item was passed.
			this.shareTitle = this.item.getContent();
			this.shareLink = this.item.getShareLink();
			this.shareContent = TextUtils.isEmpty(item.getContent()) ? "入行推荐，必属精品"
					: this.item.getContent();
			this.itemId = this.item.getId();
			this.shareLog.extra = this.item.getId();
			useDefaultText = false;
			hasItem = true;
		}
		if (TextUtils.isEmpty(shareTitle)) {
			useDefaultText = true;
			this.shareTitle = "入行，帮你更快更好找工作";
			this.shareLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixvira.athena";
			this.shareContent = defaultShareText;
			useDefaultImage = true;
		}
		this.targetUrl = this.shareLink;
		if (useDefaultText) {
			this.shareLog.extra = this.targetUrl;
		}
	}

	/**
	 * Public, so it can be called again: targetUrl is always rebuilt from shareLink, e.g. "L" with
	 * wxFlag 1 gives "L?isWx=1". When shareContentObject is null, only the log name changes.
	 */
	public void onShareSelected(int wxFlag, String eventName) {
		if (useDefaultText) {
			shareContent = defaultShareText;
		} else {
			this.targetUrl = this.shareLink + "?isWx=" + wxFlag;
		}
		if (useDefaultImage) {
			shareImage = new UMImage(activity, R.drawable.app_icon);
		}
		if (shareContentObject != null) {
			postShare();
		}
		shareLog.elementName = eventName;
	}

	/**
	 * 分享到朋友圈
	 */
	private void postShare() {
		Log.e("ddd", "postShare");
		// The content sent is the title, not shareContent: an item share sends the post body in
		// both fields, and the default case sends the default title as content.
		String content = shareTitle;
		shareContentObject.setTitle(shareTitle);
		shareContentObject.setShareContent(content);
		shareContentObject.setShareImage(shareImage);
		shareContentObject.setTargetUrl(targetUrl);
		ShareManager.socialService.setShareMedia(shareContentObject);
		ShareManager.socialService.postShare(activity, shareMedia,
				new CommunityShareUtilsListener(this));
	}
}
