/*
 * Shows the user's own recommended reads in a paged swipe-refresh list. fetchData requests the
 * current page from ShareApi through RecommendListCallback, and a tap opens the item's detail
 * screen. MyReadAdapterHolder fills each row with its publish time, title and view count, and the
 * list refreshes on every resume.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;

public class MineRecommendListActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {
	BaseSwipeActivity.BaseRefreshAdapter<ReadItemData> recommendAdapter;
	private BaseResponseListener recommendRequest;

	private void initAdapter(){
		recommendAdapter = new RecommendListAdapter(this, application2, R.layout.mine_recommend_list_item);
	}
	
	private void initListView() {
		// Rows open their details through onItemClick; the empty state shows an error tip and
		// hides its button.
		listView.setOnItemClickListener(this);
		emptyTextView.setText(R.string.empty_list_error_tips);
		emptyButton.setVisibility(View.GONE);
	}
	
	private void initRequest(){
		recommendRequest = new RecommendListCallback(this, application2);
	}

	@Override
	protected void fetchData() {
		// The page comes from the inherited pageNumber, which this class never changes.
		ShareApi.CommentPageLoader.loadMineRecommends(pageNumber, recommendRequest);
	}
	
	@Override
	protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
		return recommendAdapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_recommend_read);
		this.enableBackNavigation();
		pageRefer = "mine_recommend";
		// As in the follow list, the adapter comes before initViews and the request comes last;
		// the footer is shown here for loading further pages.
		initAdapter();
		setFooterType(R.layout.load_more_down);
		dividerHeightDp = 0;
		showFooter = true;
		initViews();
		initListView();
		initRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the adapter by the clicked position, and its id selects the
		// detail screen.
		ReadItemData item = recommendAdapter.getItem(position);
		this.startActivity(IntentFactory.readDetailById(item.id, this));
	}
	
	protected void onResume() {
		super.onResume();
		refresh();
	};

	public static class MyReadAdapterHolder implements BaseSwipeActivity.ViewHolder<ReadItemData> {
		public TextView timeView;
		public TextView titleView;
		public TextView viewCountView;
		public ImageView viewIcon;
		final MineRecommendListActivity activity;

		public MyReadAdapterHolder(MineRecommendListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void initView(View view) {
			timeView = (TextView) view.findViewById(R.id.recommend_time);
			titleView = (TextView) view.findViewById(R.id.recommend_title);
			viewCountView = (TextView) view.findViewById(R.id.recommend_view_count);
			viewIcon = (ImageView) view.findViewById(R.id.recommend_view_count_icon);
		}

		@Override
		public void bindData(ReadItemData item, int position) {
			// A missing publish time and an empty formatted string both give an empty label, so a
			// recycled row never shows a stale time.
			if(item.getPublishTime() != null) {
				String time = FormatUtil.formatDate(item.getPublishTime(), "yyyy-MM-dd HH:mm");
				if (!TextUtils.isEmpty(time)) {
		    			timeView.setText(time);
				} else {
					timeView.setText("");
				}
			} else {
				timeView.setText("");
			}
		
			String title = item.getTitle();
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			} else {
				// An empty title falls back to a fixed label instead of leaving the row blank.
				titleView.setText("知识分享");
			}
			int viewCount = item.getViewCounts();
			// The icon and the count show together only for positive counts: 12 shows "12", while
			// 0 or a negative value hides both.
			if (viewCount > 0) {
				viewIcon.setVisibility(View.VISIBLE);
				viewCountView.setVisibility(View.VISIBLE);
				viewCountView.setText(String.valueOf(viewCount));
			} else {
				viewIcon.setVisibility(View.GONE);
				viewCountView.setVisibility(View.GONE);
			}
		}
	}
}
