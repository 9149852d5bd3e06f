package com.ixvira.athena.widget.man;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.BaseSwipeActivity$BaseRefreshAdapter;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * List of the current user's shared readings. Tapping a row opens that reading's detail.
 */
public class MineRecommendListActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {
	BaseSwipeActivity$BaseRefreshAdapter<ReadItemData> recommendAdapter;
	private BaseResponseListener recommendRequest;

	private void initAdapter(){
		recommendAdapter = new RecommendListAdapter(this, application2, R.layout.mine_recommend_list_item);
	}
	
	private void initListView() {
		listView.setOnItemClickListener(this);
		emptyTextView.setText(R.string.empty_list_error_tips);
		emptyButton.setVisibility(View.GONE);
	}
	
	private void initRequest(){
		recommendRequest = new RecommendListCallback(this, application2);
	}

	@Override
	protected void fetchData() {
		// Loads one page, numbered by pageNumber, into recommendRequest.
		ShareApi.CommentPageLoader.loadMineRecommends(pageNumber, recommendRequest);
	}
	
	@Override
	protected BaseSwipeActivity$BaseRefreshAdapter createAdapter() {
		return recommendAdapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_recommend_read);
		this.enableBackNavigation();
		pageRefer = "mine_recommend";
		initAdapter();
		setFooterType(R.layout.load_more_down);
		pageSize = 0;
		// Unlike the follow list, this list shows the load-more footer.
		showFooter = true;
		initViews();
		initListView();
		initRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is used directly as the adapter index.
		ReadItemData test = recommendAdapter.getItem(position);
		Intent intent = IntentFactory.readDetailById(test.id, this);
		this.startActivity(intent);
	}
	
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen returns to the foreground, so new shares appear.
		refresh();
	};
}
