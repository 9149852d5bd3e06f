/*
 * Reports a cache-clear result to MineSettingActivity on the handler's looper thread. A message
 * with what equal to 1 shows a success toast and resets the size label to 0KB. Any other value
 * shows a failure toast.
 */
package com.ixvira.athena.widget.mine;

import android.os.Handler;
import android.os.Message;

import com.ixvira.seiya.util.ToastUtils;

class MineSettingCacheHandler extends Handler {

    private final MineSettingActivity activity;

    MineSettingCacheHandler(MineSettingActivity mineSettingActivity) {
        this.activity = mineSettingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ToastUtils.showShort(activity.application2, "缓存清除成功");
            activity.cacheSizeView.setText("0KB");
        } else {
            ToastUtils.showShort(activity.application2, "缓存清除失败");
        }
    }
}
