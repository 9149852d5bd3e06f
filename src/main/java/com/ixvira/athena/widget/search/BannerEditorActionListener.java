/*
 * Submits the search on any editor action, whatever its actionId, including the IME search or
 * enter key.
 */
package com.ixvira.athena.widget.search;

import android.view.KeyEvent;
import android.widget.TextView;

class BannerEditorActionListener implements TextView.OnEditorActionListener
{
	final SearchBanner	owner;

	BannerEditorActionListener(SearchBanner owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		owner.submitSearch();
		// Returning true marks the action as consumed, so no default IME handling follows.
		return true;
	}

}
