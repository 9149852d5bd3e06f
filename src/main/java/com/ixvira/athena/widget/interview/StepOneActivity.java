/*
 * Shows the step-one screen with a home-up action bar. Its gonext button starts the intent that
 * ControlActivityutil returns for the value 2.
 */
package com.ixvira.athena.widget.interview;

import android.os.Bundle;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.widget.BaseFlowActivity;

public class StepOneActivity extends BaseFlowActivity implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_one_activity);
        pageName="step_one_activity";
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        findViewById(R.id.gonext).setOnClickListener(this);
    }


    private void initListener() {

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.gonext:
                // Passes 2, where IntroActivity passes 1 and the job list passes 0.
                startActivity(ControlActivityutil.getNextStepIntent(this,2,null));
                break;
            default:
                break;
        }
    }

    private void startSendInfo(){

    }
}
