/*
 * Settings screen with the app cache size and a clear button, the version with a manual update
 * check, and a link to feedback. Clearing runs on a plain background thread and reports 1 for
 * success or 0 for any failure through MineSettingCacheHandler. The update check hands its results
 * to MineSettingUpdateListener instead of the library's own popup.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * 设置: the cache size and clearing it, the version and the update check, feedback.
 */
public class MineSettingActivity extends BaseActivity implements View.OnClickListener {

    TextView cacheSizeView;
    private Handler cacheHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        enableBackNavigation();
        pageRefer = "mine_setting";
        cacheHandler = new MineSettingCacheHandler(this);
        cacheSizeView = (TextView) findViewById(R.id.cache_text);
        // Bytes are divided by 1024 with integer division, so 1536 bytes shows "1KB" and anything
        // under 1024 shows "0KB".
        cacheSizeView.setText(sizeOf(getCacheDir()) / 1024 + "KB");
        ((TextView) findViewById(R.id.curr_version)).setText(application2.versionName);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        findViewById(R.id.check_version).setOnClickListener(this);
        findViewById(R.id.go_advice).setOnClickListener(this);
    }

    private static long sizeOf(File file) {
        // A plain file counts its own length; a directory counts 0 for itself plus the sum of its
        // children.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes the contents of dir but not dir itself, so the cache directory stays in place.
     */
    private static boolean delete(File dir) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // && short-circuits: a child is deleted only once everything under it is gone. One
                // failure makes the whole result false, while the loop still goes on with the
                // other children.
                ok &= delete(child) && child.delete();
            }
        }
        return ok;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache:
                new Thread() {
                    @Override
                    public void run() {
                        // Deletion runs off the main thread; its outcome reaches the screen only
                        // through the handler message.
                        cacheHandler.sendEmptyMessage(delete(getCacheDir()) ? 1 : 0);
                    }
                }.start();
                break;
            case R.id.check_version:
                // The automatic popup is turned off so the listener decides what to show.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new MineSettingUpdateListener(this));
                UmengUpdateAgent.update(this);
                break;
            case R.id.go_advice:
                openActivity(AdviceActivity.class);
                break;
        }
    }
}
