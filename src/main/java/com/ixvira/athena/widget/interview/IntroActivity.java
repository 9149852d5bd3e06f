/*
 * Shows the selected job's intro page in a WebView and then lets the user move the flow forward.
 * It reads the job that the job list saved in InterViewFlowManager. With no job it shows a toast
 * and finishes; otherwise it loads the job's URL behind a PreloadDialog that closes when the page
 * finishes. The gonext button starts the intent that ControlActivityutil returns for the value 1.
 */
package com.ixvira.athena.widget.interview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvira.athena.R;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.athena.widget.BaseFlowActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ToastUtils;

public class IntroActivity extends BaseFlowActivity implements View.OnClickListener{
    /**
     * job Intro
     */
    WebView introDetail;
    String detailUrl;
    PreloadDialog preloadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);
        pageName="intro_activity";
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        introDetail = (WebView) findViewById(R.id.intro_detail);
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        // preloadDialog stays null when initView took the no-job path, hence the check.
        if (preloadDialog != null) {
            preloadDialog.dismiss();
        }
        super.onDestroy();
    }


    private void initView() {
        if(InterViewFlowManager.getInst().getJobData()==null){
            ToastUtils.showLong(this, "信息异常");
            finish();
        }else{
            WebSettings setting = introDetail.getSettings();
            setting.setJavaScriptEnabled(true);//支持js
            setting.setSupportZoom(false);//不支持缩放
            setting.setBuiltInZoomControls(true);//设置是否支持变焦
            introDetail.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every link itself instead of passing
                    // it to another app.
                    return false;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    preloadDialog.dismiss();
                }
            });
            // Created after the client is set but before loadUrl, because onPageFinished dismisses
            // it.
            preloadDialog = new PreloadDialog(this);
            preloadDialog.show();
            detailUrl=InterViewFlowManager.getInst().getJobData().getUrl();
            introDetail.loadUrl(detailUrl);
        }
    }

    private void initListener(){
        // The button is wired even when initView has already called finish.
        findViewById(R.id.gonext).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gonext:
                startActivity(ControlActivityutil.getNextStepIntent(this,1,null));
                break;
            default:
                break;
        }
    }


}
