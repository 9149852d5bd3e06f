/*
 * Reports the outcome of a social share started from RedPacketActivity and then closes the
 * activity. onStart shows a toast. onComplete toasts success for code 200, stays silent for 40000,
 * and logs and toasts any other code.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class RedPacketShareListener implements SnsPostListener {

    private final RedPacketActivity activity;

    RedPacketShareListener(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            ToastUtils.showShort(activity.application2, "分享成功");
        } else if (eCode != 40000) {
            // For example, code -101 gives 分享失败[-101] plus a suffix, and code 500 gives the same
            // text with no suffix.
            String msg = "分享失败[" + eCode + "] " + ((eCode == -101) ? "没有授权" : "");
            LogReporter.reportMessage(msg);
            ToastUtils.showShort(activity.application2, msg);
        }

        // finish runs for every code, so the screen closes even after a failed share.
        activity.finish();
    }

    @Override
    public void onStart() {
        ToastUtils.showShort(activity.application2, "开始分享.");
    }
}
