package com.ixvira.athena.widget;

import android.os.Bundle;

import com.ixvira.athena.utils.InterViewFlowManager;

/**
 * Each instance stays in InterViewFlowManager for its lifetime: added in onCreate, removed in
 * onDestroy.
 */
public class BaseFlowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InterViewFlowManager.getInst().addActivity(BaseFlowActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InterViewFlowManager.getInst().removeActivity(BaseFlowActivity.this);
	}
}
