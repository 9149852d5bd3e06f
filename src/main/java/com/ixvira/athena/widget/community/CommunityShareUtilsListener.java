/*
 * Tracks a social share started through CommunityShareUtils. It logs the start, and the end with
 * its result code, and shows toasts on the utils' activity. Unlike the activity's share listener,
 * it does not finish anything.
 */
package com.ixvira.athena.widget.community;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.ToastUtils;

class CommunityShareUtilsListener implements SocializeListeners.SnsPostListener {
	final CommunityShareUtils utils;

	CommunityShareUtilsListener(CommunityShareUtils utils) {
		this.utils = utils;
	}

	@Override
	public void onStart() {
		Log.e("ddd", "开始");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		Log.e("ddd", "分享结束" + eCode);
		// Code 200 shows a success toast and 40000 stays silent. Any other code is reported and
		// toasted with the code in brackets, with extra text added only for -101.
		if (eCode == 200) {
			ToastUtils.showShort(utils.activity, "分享成功");
		} else if (eCode != 40000) {
			String showText = "";
			if (eCode == -101) {
				showText = "没有授权";
			}
			showText = "分享失败[" + eCode + "] " + showText;
			LogReporter.reportMessage(showText);
			ToastUtils.showShort(utils.activity, showText);
		}
	}
}
