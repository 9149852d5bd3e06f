/*
 * Shows the posts of one community module, chosen by a CommunityFragmentItemData filter, in a
 * pull-to-refresh list with an optional header image. onCreate restores the filter from the launch
 * extras or saved state. initViews then builds the list, header, adapter and RefreshSwiperList and
 * routes the buttons to CommunitySubClickListener, and initCallbacks creates the response
 * listeners. onResume sets the toolbar title and reloads through setFilter when the adapter is
 * empty, while onActivityResult patches or removes rows when a child screen returns. The refresh
 * icon and loadingView animate as a pair, and the animating flag and resetLoadingState keep them
 * in step across onPause.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ShareManager;

public class CommunitySubActivity extends BaseActivity {
	/**
	 * Result code for the detail screen; positions it returns count header rows and are shifted
	 * before reaching the adapter.
	 */
	private final int detailRequestCode = 3842;
	CommunityFragmentItemData filterData;
	View headerView;
	ListView listView;
	RefreshSwiperList swiperList;
	CommunitySubAdapter adapter;
	SimpleDraweeView headerImage;

	View loadingView;
	ImageView refreshIcon;
	/**
	 * True between showRefreshAnimation and the next hideRefreshAnimation or resetLoadingState.
	 */
	boolean animating = false;
	SparseArray<String> cachedPicUrls = new SparseArray<String>();
	SparseArray<String> cachedPaths = new SparseArray<String>();
	SparseArray<String> cachedTitles = new SparseArray<String>();
	BaseResponseListener listCallback;
	BaseResponseListener actionCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_sub);
		this.showBackNavigation(1);

		// On a fresh instance filterData is still null here, so the extras are read first and
		// saved state is consulted only when they yielded nothing.
		if (filterData == null) {
			filterData = (CommunityFragmentItemData) extras2
					.getSerializable("arg_filter");
		}
		if (savedInstanceState != null && filterData == null) {
			filterData = (CommunityFragmentItemData) savedInstanceState
					.getSerializable("arg_filter");
		}
		ShareManager.initShare(this);
		initViews();
		initCallbacks();
	}

	/**
	 * An empty URL removes the header. Otherwise the header is added only when the list has none,
	 * so repeated calls never add it twice, and the image is then loaded from the URL.
	 */
	void setHeaderImage(String url) {
		if (TextUtils.isEmpty(url)) {
			this.listView.removeHeaderView(headerView);
		} else {
			if (listView.getHeaderViewsCount() < 1) {
				listView.addHeaderView(headerView);
			}
			headerImage.setImageURI(Uri.parse(url));
		}

	}

	/**
	 * Stops both animations together, hides the loading view and restores the icon background, so
	 * the next refresh cycle starts from a clean state.
	 */
	private void resetLoadingState() {
		this.animating = false;
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		refreshIcon.clearAnimation();
		refreshIcon.setBackgroundResource(R.drawable.community_refresh_icon);
	}

	private void initCallbacks() {
		// actionCallback is the listener reloadData passes along with the module request.
		actionCallback = new CommunitySubShuffleCallback(this, this);
		listCallback = new CommunitySubListCallback(
				CommunitySubActivity.this, application2);
	}

	/**
	 * A field initializer runs before onCreate, so the listener already exists when initViews
	 * attaches it.
	 */
	View.OnClickListener clickListener = new CommunitySubClickListener(this);

	private void initViews() {
		loadingView = findViewById(R.id.refresh_loading);
		listView = (ListView) findViewById(R.id.comm_list);
		LayoutInflater inflater = LayoutInflater
				.from(CommunitySubActivity.this);
		headerView = inflater.inflate(R.layout.community_page_header, null);
		if (listView.getHeaderViewsCount() > 0) {
			listView.removeHeaderView(headerView);
		}
		listView.addHeaderView(headerView);

		headerImage = (SimpleDraweeView) headerView
				.findViewById(R.id.comm_header);
		// Aspect ratio 4 makes the header image four times as wide as it is tall.
		headerImage.setAspectRatio(4);
		swiperList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swipe_container), listView);

		// The adapter is installed through swiperList, and onActivityResult edits rows both
		// through this reference and through swiperList.getAdapter().
		adapter = new CommunitySubAdapter(CommunitySubActivity.this, application2);
		swiperList.setAllDownString("");
		swiperList.setAdapter(adapter);

		swiperList
				.setmRefreshListener(new CommunitySubRefreshListener(this));
		refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
		refreshIcon.setOnClickListener(clickListener);
		findViewById(R.id.refresh_publish).setOnClickListener(clickListener);
		findViewById(R.id.refresh_doubt).setOnClickListener(clickListener);
	}

	/**
	 * The progress dialog stays up until hideProgress runs, which onPause also calls.
	 */
	void reloadData() {
		showProgress();
		CommentListRequest.requestModuleData(filterData.getId(), actionCallback);
	}

	/**
	 * The icon rotates 20 degrees about its centre and fades from 1.0 to 0.1 over 250 ms, with
	 * CommunitySubEnterAnimListener on the rotation. At the same time loadingView rises from 60%
	 * of its own height below its place, overshoots and fades in over 500 ms.
	 */
	void showRefreshAnimation() {
		animating = true;
		loadingView.setVisibility(View.VISIBLE);
		AnimationSet rotateSet = new AnimationSet(false);
		Animation rotate1 = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate1.setDuration(250);
		rotate1.setFillAfter(true);
		rotate1.setAnimationListener(new CommunitySubEnterAnimListener(this));
		Animation alpha1 = new AlphaAnimation(1.0f, 0.1f);
		alpha1.setDuration(250);
		rotateSet.addAnimation(rotate1);
		rotateSet.addAnimation(alpha1);
		rotateSet.setFillAfter(false);
		refreshIcon.startAnimation(rotateSet);

		AnimationSet translateSet = new AnimationSet(false);
		Animation translate2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.0f);
		translate2.setDuration(500);
		translate2.setFillAfter(false);
		translate2.setInterpolator(new OvershootInterpolator());
		Animation alpha2 = new AlphaAnimation(0.1f, 1.0f);
		alpha2.setDuration(500);
		translateSet.addAnimation(translate2);
		translateSet.addAnimation(alpha2);
		loadingView.startAnimation(translateSet);
	}

	/**
	 * Mirrors the entry: the icon turns -25 degrees and fades over 150 ms, while loadingView
	 * accelerates down by 60% of its height and fades over 300 ms. The listeners are attached to
	 * the rotation and to the slide.
	 */
	void hideRefreshAnimation() {
		animating = false;
		AnimationSet rotateSet = new AnimationSet(false);
		Animation rotate = new RotateAnimation(0, -25, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(150);
		rotate.setFillAfter(true);
		rotate.setAnimationListener(new CommunitySubExitAnimListener(this));
		Animation alpha = new AlphaAnimation(1.0f, 0.1f);
		alpha.setDuration(150);
		rotateSet.addAnimation(rotate);
		rotateSet.addAnimation(alpha);
		rotateSet.setFillAfter(false);
		refreshIcon.startAnimation(rotateSet);

		AnimationSet translateSet = new AnimationSet(false);
		Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.6f);
		translate.setDuration(300);
		translate.setFillAfter(false);
		translate.setInterpolator(new AccelerateInterpolator());
		translate.setAnimationListener(new CommunitySubHideAnimListener(this));
		Animation alpha2 = new AlphaAnimation(1.0f, 0.1f);
		alpha2.setDuration(300);
		translateSet.addAnimation(translate);
		translateSet.addAnimation(alpha2);
		loadingView.startAnimation(translateSet);
	}

	/**
	 * Swaps the filter and refreshes the list, so the rows follow the new filter.
	 */
	public void setFilter(CommunityFragmentItemData data) {
		this.filterData = data;
		this.swiperList.refreshList();
	}

	protected PreloadDialog progressDialog;

	/**
	 * The dialog is created once and reused. A null message keeps the current text, and the dialog
	 * is shown only when not already showing, so repeated calls do not stack.
	 */
	public void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new PreloadDialog(this);
		}
		if (message != null) {
			progressDialog.setLoadingText(message);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void showProgress() {
		this.showProgress(null);
	}

	/**
	 * Does nothing when no dialog was ever created or it is already hidden.
	 */
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// && binds tighter than ||, so this reads (36865 and OK) or (3842 and deleted). Both mean
		// the post at key_pos is gone; detail's key_pos counts header rows, like the 3842 case.
		if (requestCode == 36865 && resultCode == RESULT_OK || requestCode == detailRequestCode
				&& resultCode == CommunityDetailActivity.resultCodeDeleted) {
			// A missing key_pos reads as -1 and skips removal. Example: detail key_pos 3 with one
			// header removes adapter row 2, while key_pos 3 under request code 36865 removes row
			// 3.
			if (data.getIntExtra("key_pos", -1) >= 0) {
				adapter.removeItem(data.getIntExtra("key_pos", -1)
						- (requestCode == detailRequestCode ? listView.getHeaderViewsCount() : 0));
				adapter.notifyDataSetChanged();
			}
		} else {
			// 1 << 15 (32768) is the code DoubtOrDeleteActivity returns from its doubt button; the
			// returned extras (key_id, key_comment, key_title) are forwarded unchanged to
			// CommunityDoubtActivity, and the RESULT_OK check below then ends the method.
			if (requestCode == 36865
					&& resultCode == 1 << 15) {
				Intent intent = new Intent(application2,
						CommunityDoubtActivity.class);
				intent.putExtras(data);
				startActivity(intent);
			}
			if (resultCode != RESULT_OK) {
				return;
			}

			switch (requestCode) {
				case detailRequestCode:
					CommunityItemData item = (CommunityItemData) data.getExtras()
							.getSerializable("comm_data");
					// key_pos is unboxed from the extras without a default, so a detail result
					// with RESULT_OK must carry it.
					int pos = (Integer) data.getExtras().get("key_pos");
					if (item != null && pos >= 0) {
						// Example: pos 4 with one header replaces adapter row 3 with a type-0
						// CommunityPageItemData wrapping the returned post.
						if (listView.getHeaderViewsCount() > 0) {
							pos -= listView.getHeaderViewsCount();
						}
						CommunityPageItemData pageItem = new CommunityPageItemData();
						pageItem.setPost(item);
						pageItem.setType(0);
						swiperList.getAdapter().getItems().set(pos, pageItem);
						swiperList.getAdapter().notifyDataSetChanged();
					}
					break;
				case 3841:
					// Request code 3841 with RESULT_OK reloads the whole list.
					this.swiperList.refreshList();
					break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The screen resumes with the loading view hidden, the icon restored and no dialog
		// showing.
		resetLoadingState();
		hideProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		toolbar.setTitle(filterData.getName());
		// Only an empty adapter triggers a reload, so returning from a child screen keeps the
		// current rows, which onActivityResult adjusts instead.
		if (adapter != null && adapter.isEmpty()) {
			setFilter(filterData);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		// Saving the filter lets onCreate restore it when the extras lack it.
		state.putSerializable("arg_filter", filterData);
		super.onSaveInstanceState(state);
	}

}
