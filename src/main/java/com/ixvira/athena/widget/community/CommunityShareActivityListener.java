/*
 * Reports a social share started from CommunityShareActivity through toasts. When the share
 * completes, it closes the activity whatever the result code is.
 */
package com.ixvira.athena.widget.community;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.ToastUtils;

class CommunityShareActivityListener implements SocializeListeners.SnsPostListener {
	final CommunityShareActivity activity;

	CommunityShareActivityListener(CommunityShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ToastUtils.showShort(activity.application2, "开始分享.");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		String showText = "";
		// Code 200 shows a success toast and posts message 1 to finishHandler. Code 40000 shows
		// nothing. Any other code is reported and toasted with the code in brackets, so -101 gives
		// "分享失败[-101] 没有授权".
		if (eCode == 200) {
			showText = "分享成功";
			ToastUtils.showShort(activity.application2, showText);
			activity.finishHandler.sendEmptyMessage(1);
		} else if (eCode != 40000) {
			if (eCode == -101) {
				showText = "没有授权";
			}
			showText = "分享失败[" + eCode + "] " + showText;
			LogReporter.reportMessage(showText);
			ToastUtils.showShort(activity.application2, showText);
		}
		activity.finish();
	}
}
