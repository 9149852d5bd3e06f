package com.ixvira.athena.widget;

import android.os.Bundle;

import com.ixvira.athena.helper.ActivityStack;

/**
 * Each instance stays in ActivityStack for its lifetime: added in onCreate, removed in onDestroy.
 */
public class BaseFlowActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(BaseFlowActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(BaseFlowActivity.this);
	}
}
