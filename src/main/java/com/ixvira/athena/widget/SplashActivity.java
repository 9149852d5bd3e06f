package com.ixvira.athena.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.widget.guide.GuideActivity;

/**
 * The launcher: shows the splash picture, then opens the main screen, with the first-run guide
 * above it until the guide has been seen. The intent of a push is handed on to the main screen.
 */
public class SplashActivity extends BaseActivityWithoutToolbar implements Runnable {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(this, 2000);
    }

    @Override
    public void run() {
        Intent main = new Intent(this, MainActivity.class);
        main.setAction(getIntent().getAction());
        if (AppPrefs.isNewer(application)) {
            startActivities(new Intent[]{main, new Intent(this, GuideActivity.class)});
        } else {
            startActivity(main);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
