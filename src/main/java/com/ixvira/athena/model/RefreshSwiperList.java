/*
 * Drives paged loading for a ListView inside a SwipeRefreshLayout. Pulling down asks for page 1,
 * and stopping a scroll near the end of the list asks for page + 1. Both requests go through
 * loadPage, which passes the page number to RefreshListener.getData. The caller answers with
 * setPageInfo, then addList, then closeLoading. Until closeLoading runs, isLoading blocks new
 * requests and item clicks. A LoadingFooterView at the bottom shows progress, and its status text
 * comes from the adapter size and from page compared with totalPage.
 */
package com.ixvira.athena.model;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ixvira.athena.helper.SwipeRefreshStyles;
import com.ixvira.athena.widget.BaseRefreshAdapter;
import com.ixvira.athena.widget.LoadingFooterView;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshSwiperList {
	private ListView mListView;
	SwipeRefreshLayout mRefreshView;
	/**
	 * Set in loadPage and cleared only by closeLoading.
	 */
	boolean isLoading = false;
	/**
	 * True when the request in flight is a pull-to-refresh. setPageInfo and addList read it.
	 */
	public boolean isFresh;
	private BaseRefreshAdapter mAdapter;
	Activity mActivity;
	RefreshListener mRefreshListener;
	/**
	 * Starts at 0 with totalPage 1, so the first loadPage(false) asks for page 1.
	 */
	int page = 0;
	int totalPage = 1;
	final int PAGE_SIZE = 20;
	/**
	 * Recomputed on every scroll and acted on only when the scroll goes idle.
	 */
	boolean isNext = false;
	/**
	 * Number of rows from the end that triggers load-more.
	 */
	int nextNum = 2;
	String noRecordString = "暂无记录";
	String allDownString = "全部数据加载完";
	private LoadingFooterView loadingFooterView;

	public RefreshSwiperList(Activity mActivity,
			SwipeRefreshLayout mRefreshView, ListView mListView) {
		this.mActivity = mActivity;
		this.mRefreshView = mRefreshView;
		this.mListView = mListView;

		// The footer is built before initList because initList attaches its view.
		loadingFooterView = new LoadingFooterView(mActivity, this.mListView);

		initList();
	}

	public RefreshSwiperList(Activity mActivity,
			SwipeRefreshLayout mRefreshView, ListView mListView, int pageSize) {
		this.mActivity = mActivity;
		this.mRefreshView = mRefreshView;
		this.mListView = mListView;

		loadingFooterView = new LoadingFooterView(mActivity, this.mListView);
		initList();
	}

	/**
	 * 执行item点击事件监听
	 */
	final void doItemClick(int position) {
		mRefreshListener.onItemClick(position);
	}

	/**
	 * 初始化数据
	 */
	private void initList() {
		/**
		 * 设置刷新属性
		 */
		SwipeRefreshStyles.applyColorScheme(mRefreshView);
		// Once the first row is at the top, onScroll enables refreshing; nothing here disables it
		// again.
		mRefreshView.setEnabled(false); // 初始化不允许刷新
		mRefreshView
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadPage(true);
					}
				});
		// The footer is added only when the list has no footer yet, so a reused ListView does not
		// get a second one. The footer is not selectable.
		if (mListView.getFooterViewsCount() == 0) {
			mListView.addFooterView(loadingFooterView.getFooterView(), null,
					false);
		}
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					if (!mRefreshView.isEnabled()) {
						mRefreshView.setEnabled(true);
					}
				}
				// While page is greater than totalPage, isNext keeps its last value.
				if (totalPage >= page) {
					// Example: 20 rows plus the footer give totalItemCount 22. With nextNum 2,
					// first visible 15 and 6 visible, 21 > 20 sets isNext.
					if (totalItemCount > 0 && firstVisibleItem > 0
							&& firstVisibleItem + visibleItemCount > totalItemCount
									- nextNum) {
						// 在数据小于总数时,加载更多内容
						isNext = true;
					} else {
						isNext = false;
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && isNext) {
					// 滚动时且在滚动条拖动到一定位置获取更多数据
					loadPage(false);
				}
			}
		});
	}

	public void addList(List list) {
		// setAdapter must have been called first.
		mAdapter.addItems(list);
		if (isFresh) {
			mListView.setSelection(0);
		}
	}

	/**
	 * Call this after every getData response, success or failure. Otherwise isLoading stays true
	 * and every later loadPage call is ignored.
	 */
	public void closeLoading() {
		isLoading = false;
		loadingFooterView.hide();
		mRefreshView.setRefreshing(false);
		// No rows shows noRecordString. On the last page it shows allDownString, or blank when
		// that is empty. Otherwise it shows the pull-up hint.
		if (mAdapter == null || mAdapter.getCount() < 1) {
			loadingFooterView.setFooterText(noRecordString);
		} else {
			if (page == totalPage) {
				if (!TextUtils.isEmpty(allDownString)) {
					loadingFooterView.setFooterText(allDownString);
				} else {
					loadingFooterView.setFooterText("");
				}
			} else {
				loadingFooterView.setFooterText("上拉加载");
			}
		}
	}

	public void delAll() {
		// After this reset, loadPage(false) asks for page 1 again.
		page = 0;
		totalPage = 1;
		mAdapter.clearItems();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * This is ignored while a request is in flight. A refresh requests page 1.
	 * When page + 1 exceeds totalPage no request is made and the footer is closed instead.
	 */
	public void loadPage(boolean isFresh) {
		if (!isLoading) {
			// Example: with page 3 and totalPage 3, nextPage is 4. That exceeds totalPage, so the
			// else branch only updates the footer.
			int nextPage = isFresh ? 1 : page + 1;
			if (nextPage <= totalPage) {
				loadingFooterView.show();
				this.isFresh = isFresh;
				isLoading = true;
				if (mRefreshListener != null) {
					mRefreshListener.getData(nextPage);
				}
			} else {
				loadingFooterView.resetState();
				closeLoading();
			}
		}
	}

	public BaseRefreshAdapter getAdapter() {
		return mAdapter;
	}

	public String getAllDownString() {
		return allDownString;
	}

	public int getNextNum() {
		return nextNum;
	}

	public String getNoRecordString() {
		return noRecordString;
	}

	public RefreshListener getmRefreshListener() {
		return mRefreshListener;
	}

	public void refreshList() {
		mRefreshView.setRefreshing(true);
		loadPage(true);
	}

	public void setAdapter(BaseRefreshAdapter adapter) {
		mAdapter = adapter;
		mListView.setAdapter(adapter);
	}

	public void setAllDownString(String allDownString) {
		this.allDownString = allDownString;
	}

	public void setNextNum(int nextNum) {
		this.nextNum = nextNum;
	}

	public void setNoRecordString(String noRecordString) {
		this.noRecordString = noRecordString;
	}

	/**
	 * On a refresh this clears the adapter, so call it before addList or the new rows are wiped.
	 */
	public void setPageInfo(int page, int totalPage) {
		this.page = page;
		this.totalPage = totalPage;
		if (this.page > this.totalPage) {
			loadingFooterView.resetState();
		}
		if (isFresh) {
			mAdapter.clearItems();
		}
	}

	public void setmRefreshListener(RefreshListener mRefreshListener) {
		this.mRefreshListener = mRefreshListener;
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks are ignored while a page is loading.
				if (!isLoading) {
					doItemClick(position);
				}
			}
		});
	}

	/**
	 * The getData implementation reports back through setPageInfo, addList and closeLoading. Page
	 * numbers start at 1.
	 */
	public interface RefreshListener {
		void getData(int page);
		void onItemClick(int position);
	}
}
