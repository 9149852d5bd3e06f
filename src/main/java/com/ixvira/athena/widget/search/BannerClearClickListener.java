/*
 * Empties the banner's input when the clear icon is clicked and ignores clicks on any other view.
 */
package com.ixvira.athena.widget.search;

import android.view.View;

import com.ixvira.athena.R;

class BannerClearClickListener implements View.OnClickListener
{
	final SearchBanner	owner;
	BannerClearClickListener(SearchBanner owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.search_b_clear:
				// Clearing the text fires BannerTextWatcher, which hides this button and reloads
				// the full history.
				owner.input.setText("");
					break;
			default:
				break;
		}
	}

}
