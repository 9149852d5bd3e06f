/*
 * Turns the outcome of a post to the Umeng social service into toasts. On status 200 it asks the
 * activity's handler to report the share. The activity is finished whatever the status.
 */
package com.ixvira.athena.widget.umengapi;

import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class SharePostListener  implements SnsPostListener{

	final UmengShareActivity activity;

	SharePostListener(UmengShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		ToastUtils.showShort(activity.app, "开始分享.");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {
		if(statusCode == 200){
			ToastUtils.showShort(activity.app,"分享成功");
			activity.handler.sendEmptyMessage(activity.shareTypeEnabled ? 0 : 1);
		} else if (statusCode != 40000) {
			String errorMsg = "分享失败[" + statusCode + "] " + ((statusCode == -101) ? "没有授权" : "");
			LogReporter.reportMessage(errorMsg);
			ToastUtils.showShort(activity.app,errorMsg);
        }
        activity.finish();
	}
}
