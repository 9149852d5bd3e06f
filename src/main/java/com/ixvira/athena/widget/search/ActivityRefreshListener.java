/*
 * Connects the result list to the server: each page request goes to searchArticles with the
 * activity's current keyword, and a row click opens that item's detail screen.
 */
package com.ixvira.athena.widget.search;

import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.RefreshSwiperList;

class ActivityRefreshListener implements RefreshSwiperList.RefreshListener
{
	final SearchActivity owner;
	ActivityRefreshListener(SearchActivity owner)
	{
		this.owner = owner;
	}
	@Override
	public void getData(int page)
	{
		ShareApi.CommentPageLoader.searchArticles(owner.keyword, page, owner.searchService);
	}

	@Override
	public void onItemClick(int position)
	{
		// The cast assumes the ReadAdapter installed in initViews holds ReadItemData rows.
		ReadItemData item = (ReadItemData)owner.resultList.getAdapter().getItem(position);
		owner.openItem(item);
	}



}
