/*
 * Lists the accounts the user follows in a swipe-refresh grid: fetchData asks FollowApi for the
 * list through a CommentHandler callback, and FollowAdapterHolder binds the avatar and nickname of
 * each item. The whole list reloads on every resume with no paging, so the footer stays hidden.
 */
package com.ixvira.athena.widget.man;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.FollowListData;
import com.ixvira.athena.widget.BaseSwipeGridViewActivity;
import com.ixvira.seiya.service.BaseResponseListener;

public class MineFollowListActivity extends BaseSwipeGridViewActivity implements AdapterView.OnItemClickListener {
	BaseSwipeGridViewActivity.BaseRefreshAdapter<FollowListData> followAdapter;
	private BaseResponseListener followRequest;

	private void initAdapter(){
		followAdapter = new FollowListAdapter(this, application2, R.layout.follow_list_item);
	}
	
	private void initEmptyView() {
		((ImageView) findViewById(R.id.empty_list_image)).setImageResource(R.mipmap.no_follow_icon);
		emptyTextView.setText(R.string.empty_follow_tips);
		emptyButton.setVisibility(View.GONE);
	}

	private void initRequest(){
		followRequest = new CommentHandler(this, application2);
	}

	@Override
	protected void fetchData(){
		// No page number is passed, unlike the recommend list, so each fetch requests the full
		// list.
		com.ixvira.athena.api.FollowApi.INSTANCE.loadMineFollows(followRequest);
	}
	
	@Override
	protected BaseSwipeGridViewActivity.BaseRefreshAdapter createAdapter() {
		return followAdapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_follow_list);
		this.enableBackNavigation();
		pageRefer = "mine_follow";
		// The adapter is built before initViews, so createAdapter already has one to return if
		// view setup asks for it; the request is built last, before onResume's refresh uses it.
		initAdapter();
		setFooterType(R.layout.load_more_down);
		// A zero page size and a hidden footer fit a fetch that takes no page number.
		pageSize = 0;
		showFooter = false;
		initViews();
		initEmptyView();
		initRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume, so the list is current after the user returns from another
		// screen.
		refresh();
	};

	public static class FollowAdapterHolder implements BaseSwipeGridViewActivity.ViewHolder<FollowListData> {
		public SimpleDraweeView avatarView;
		public TextView nickView;
		final MineFollowListActivity activity;
		public FollowAdapterHolder(MineFollowListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void initView(View view) {
			avatarView = (SimpleDraweeView) view.findViewById(R.id.desc_avatar);
			nickView = (TextView) view.findViewById(R.id.mentor_desc_nick);
		}

		@Override
		public void bindData(FollowListData followData, int position) {
			String avatorUrl = followData.getAvator();
	        // The avatar is set when a URL is present and cleared otherwise.
	        if (!TextUtils.isEmpty(avatorUrl)) {
	            avatarView.setImageURI(Uri.parse(avatorUrl));
	        } else {
	            avatarView.setImageURI(Uri.parse(""));
	        }
	        String nick = followData.getNick();
	        if (!TextUtils.isEmpty(nick)) {
	        		nickView.setText(nick);
	        } else {
	        		nickView.setText("");
	        }
		}
	}
}
