/*
 * Base for activities shown as dialogs: onCreate caches the application and makes sure its screen
 * size is measured, and setWindowSize sizes the window as fractions of that size, anchored to the
 * bottom.
 */
package com.ixvira.athena.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixvira.athena.PalaceApplication;

public class BaseDialogActivity extends Activity {

	public PalaceApplication application;
	
	protected Bundle extras;
	
	protected void setWindowSize(double width, double height) {
		Window win = this.getWindow();
		win.setGravity(Gravity.BOTTOM);
		
		WindowManager.LayoutParams param = win.getAttributes();
		// A fraction of zero or less leaves that dimension unchanged; for example, 0.8 on a
		// 1080-pixel-wide screen gives 864.
		if (width > 0) {
			param.width = (int) (application.screenWidth * width);
		}
		if (height > 0) {
			param.height = (int) (application.screenHeight * height);
		}
		win.setAttributes(param);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		application = (PalaceApplication) getApplicationContext();

		if (application.screenWidth <= 0) {
			application.initScreenSize(getWindowManager());
		}

		extras = getIntent().getExtras();
	}

}
