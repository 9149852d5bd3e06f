/*
 * Shows the history on every finger-down on the input.
 */
package com.ixvira.athena.widget.search;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener
{
	final SearchBanner	owner;

	BannerTouchListener(SearchBanner owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			owner.dispatchHistory();
		// Returning false lets the EditText still handle the touch for focus and cursor placement.
		return false;
	}

}
