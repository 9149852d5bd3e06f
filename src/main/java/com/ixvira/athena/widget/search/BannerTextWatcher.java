/*
 * Keeps the clear icon in step with the input text and feeds each change to the history listener.
 * Before a change, the full stored history is reloaded; after it, the new text is passed on for
 * filtering.
 */
package com.ixvira.athena.widget.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BannerTextWatcher implements TextWatcher
{
	final SearchBanner	owner;

	BannerTextWatcher(SearchBanner owner)
	{
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// INVISIBLE rather than GONE keeps the icon's space, so the input's width does not jump.
		if (TextUtils.isEmpty(s.toString()))
			owner.clearButton.setVisibility(View.INVISIBLE);
		else
			owner.clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		// beforeTextChanged runs before onTextChanged, so the list is reloaded in full and then
		// narrowed by the new text.
		if (owner.historyListener != null)
			owner.historyListener.showHistory(owner.getHisory());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (owner.historyListener != null)
			owner.historyListener.onQueryChanged(s);
	}

}
