/*
 * Runs a search for a tapped history row.
 */
package com.ixvira.athena.widget.search;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchActivity	owner;

	ActivityItemClickListener(SearchActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String text = owner.historyAdapter.getItem(position).toString();
		// setEditText fires the banner's text watcher, which reshows the history panel, so
		// startSearch must run afterwards to hide it again; unlike submitSearch, this path does
		// not save the query to history.
		owner.searchBanner.setEditText(text);

		owner.keyword = text;
		owner.startSearch();
	}

}
