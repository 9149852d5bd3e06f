/*
 * Hosts the search screen: a SearchBanner for input, a history list fed from stored queries, and a
 * paged result list. The listener classes in this package hold the activity and read and write its
 * package-private fields directly, so those fields are state shared between them. A search sets
 * keyword and calls startSearch, which hides the history panel and reloads the result list.
 * Responses arrive in SearchResultService.onResponse, which fills resultList.
 */
package com.ixvira.athena.widget.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.read.ReadAdapter;
import com.ixvira.seiya.service.BaseResponseListener;

public class SearchActivity extends BaseActivity implements
		View.OnClickListener
{
	/**
	 * The current query, read by ActivityRefreshListener.getData for every page request.
	 */
	String				keyword;
	SearchBanner		searchBanner;
	ListView			historyList;
	SearchAutoAdapter	historyAdapter;
	View				clearHistoryButton;
	View				historyContainer;
	View				loadingView;

	View				hintView;
	RefreshSwiperList	resultList;
	View				refreshLayout;

	/**
	 * The response handler passed with each page request; it is created in initService.
	 */
	BaseResponseListener	searchService;

	private void setupListeners()
	{
		// A maxCount of -1 disables the suggestion limit, because filter stops early only when
		// maxCount is positive.
		historyAdapter = new SearchAutoAdapter(application2, -1);
		historyList.setAdapter(historyAdapter);
		historyList
				.setOnItemClickListener(new ActivityItemClickListener(this));

		// setmContext must come before setEditFocus(true): gaining focus runs dispatchHistory,
		// which reads stored history through the app set here.
		searchBanner.setmContext(application2);
		searchBanner.setOnSearchListener(new ActivitySearchListener(this));
		searchBanner.setOnHistoryListener(new ActivityHistoryListener(this));
		searchBanner.setEditFocus(true);
	}

	private void initViews()
	{
		historyList = (ListView) this.findViewById(R.id.search_result_history);
		historyContainer = this.findViewById(R.id.search_history);
		searchBanner = (SearchBanner) this.findViewById(R.id.search_banner);
		hintView = this.findViewById(R.id.search_hint);
		clearHistoryButton = this.findViewById(R.id.search_history_clear);
		clearHistoryButton.setOnClickListener(this);
		// Stays hidden until ActivityHistoryListener shows it for a non-empty history.
		clearHistoryButton.setVisibility(View.GONE);

		loadingView = this.findViewById(R.id.loading1);
		refreshLayout = findViewById(R.id.swipe_container);
		// The same swipe_container view serves as refreshLayout for visibility toggling and as the
		// refresh wrapper of the result list.
		resultList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swipe_container), (ListView) findViewById(R.id.swipe_target));
		resultList.setAdapter(new ReadAdapter(this));
		resultList.setmRefreshListener(new ActivityRefreshListener(this));
	}

	private void initService()
	{
		searchService = new SearchResultService(this, this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.search_history_clear :
				// Deletes the persisted history and empties the adapter, so the list clears at
				// once instead of waiting for the next reload.
				SessionPrefs.editAppPrefs(application2)
						.remove("SEARCH_HISTORY").commit();
				historyContainer.findViewById(R.id.search_history_clear)
						.setVisibility(View.GONE);
				historyContainer.findViewById(R.id.search_history_empty)
						.setVisibility(View.VISIBLE);
				historyAdapter.clear();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		pageRefer = "search_activity";

		enableBackNavigation();
		toolbar.setTitle(null);

		// initViews must run first, because setupListeners uses historyList and searchBanner,
		// which are found there.
		initViews();
		initService();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back always closes the screen, even while results are shown, rather than returning
			// to the history panel.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_search)
		{
			// The toolbar search action follows the same path as the keyboard's search key.
			searchBanner.submitSearch();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	void openItem(ReadItemData item)
	{
		startActivity(IntentFactory.readDetailById(item.id, this));
	}

	final void startSearch()
	{
		historyContainer.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		// Showing the results container before the reload makes the loading state visible in place
		// of the history.
		resultList.refreshList();
	}
}
