/*
 * Shows the stored history when the input gains focus, and tells the history listener to clear
 * when the input loses focus.
 */
package com.ixvira.athena.widget.search;

import android.view.View;

class BannerFocusListener implements View.OnFocusChangeListener
{

	final SearchBanner owner;
	BannerFocusListener(SearchBanner owner)
	{
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{

		if (hasFocus)
			owner.dispatchHistory();
		else
			if (owner.historyListener != null)
				owner.historyListener.clearHistory();
	}

}
