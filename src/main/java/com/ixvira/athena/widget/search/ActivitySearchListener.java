/*
 * Stores a submitted query as the activity's keyword and starts the search.
 */
package com.ixvira.athena.widget.search;

class ActivitySearchListener implements OnSearchListener
{
	final SearchActivity	owner;

	ActivitySearchListener(SearchActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSearch(String query)
	{
		// keyword must be set before startSearch, because getData reads it for every page.
		owner.keyword = query;
		owner.startSearch();
	}

}
