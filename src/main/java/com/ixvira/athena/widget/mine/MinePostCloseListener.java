/*
 * Closes MinePostActivity on click and reports RESULT_OK to the caller. setResult must run before
 * finish for the result to be delivered.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class MinePostCloseListener implements OnClickListener {

	private final MinePostActivity activity;

	MinePostCloseListener(MinePostActivity minePostActivity) {
		this.activity = minePostActivity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
