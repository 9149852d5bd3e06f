/*
 * Reacts to Umeng's update check result for MineSettingActivity. Status 0 opens Umeng's update
 * dialog with the returned response, and statuses 1, 2 and 3 each show their own fixed toast.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MineSettingUpdateListener implements UmengUpdateListener {

    private final MineSettingActivity activity;

    MineSettingUpdateListener(MineSettingActivity mineSettingActivity) {
        this.activity = mineSettingActivity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // A status outside 0 to 3 matches no case and produces no feedback.
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(activity.application2, updateResponse);
                break;
            case 1:
                ToastUtils.showShort(activity.application2, "当前已是最新版本");
                break;
            case 2:
                ToastUtils.showShort(activity.application2, "请链接wifi进行更新");
                break;
            case 3:
                ToastUtils.showShort(activity.application2, "请求超时");
                break;
        }
    }
}
