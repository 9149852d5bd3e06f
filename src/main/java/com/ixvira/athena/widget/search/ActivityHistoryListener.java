/*
 * Implements the banner's history callbacks on SearchActivity's views. showHistory replaces the
 * loading and results views with the history panel and loads the stored list into the adapter.
 * onQueryChanged then filters that list as the text changes. The banner's call sites call
 * showHistory before onQueryChanged, so filtering runs over a freshly loaded list.
 */
package com.ixvira.athena.widget.search;

import android.view.View;

import com.ixvira.athena.R;

import java.util.LinkedList;

class ActivityHistoryListener implements OnHistoryListener
{
	final SearchActivity	owner;

	ActivityHistoryListener(SearchActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void clearHistory()
	{
		// nothing to do here
	}

	@Override
	public void onQueryChanged(CharSequence s)
	{
		// With any typed text, the hint and the clear-history button are hidden; with empty text,
		// both come back.
		if (s.length() > 0)
		{
			owner.hintView.setVisibility(View.GONE);
			owner.historyContainer.findViewById(R.id.search_history_clear)
					.setVisibility(View.GONE);
		} else
		{
			owner.hintView.setVisibility(View.VISIBLE);
			owner.historyContainer.findViewById(R.id.search_history_clear)
					.setVisibility(View.VISIBLE);
		}
		owner.historyAdapter.filter(s);
	}

	@Override
	public void showHistory(LinkedList<String> items)
	{
		owner.loadingView.setVisibility(View.GONE);
		owner.historyContainer.setVisibility(View.VISIBLE);
		owner.refreshLayout.setVisibility(View.GONE);
		// A null or empty history shows the empty label and hides the clear button, and the
		// adapter keeps whatever items it already had.
		if (items != null && items.size() >= 1)
		{
			owner.historyAdapter.setHistory(items);
			owner.historyContainer.findViewById(R.id.search_history_clear)
					.setVisibility(View.VISIBLE);
			owner.historyContainer.findViewById(R.id.search_history_empty)
					.setVisibility(View.GONE);
		} else
		{
			owner.historyContainer.findViewById(R.id.search_history_clear)
					.setVisibility(View.GONE);
			owner.historyContainer.findViewById(R.id.search_history_empty)
					.setVisibility(View.VISIBLE);
		}
	}
}
