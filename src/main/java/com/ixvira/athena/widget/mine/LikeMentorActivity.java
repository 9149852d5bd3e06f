/*
 * Lists the mentors the user likes on a pull-to-refresh page supplied by `BaseSwipeActivity`,
 * reloading from page 1 each time the screen resumes. A short tap and a long tap on a row each go
 * to their own listener. One dialog here asks the user to confirm removing a like. Separate
 * callbacks handle the list load and the delete, and `removeItem` switches to the empty state once
 * the last row is gone.
 */
package com.ixvira.athena.widget.mine;

import android.app.AlertDialog;
import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.api.mentor.MentorService;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

public class LikeMentorActivity extends BaseSwipeActivity {

	BaseResponseListener responseListener;
	PreloadDialog loadingDialog;
	BaseSwipeActivity.BaseRefreshAdapter<MentorData> adapter;
    BaseResponseListener deleteListener;
    int pendingPosition;

	@Override 
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_like_mentor);
		enableBackNavigation();
		footerMessage = "";
		initViews();
		pageRefer = "mine_likementor";
		// The total is set to 1 before the first load. `fetchData` requests whatever `pageNumber`
		// currently holds.
		totalPages = 1;
		setupItemListeners();
        setupListeners();
		emptyTextView.setText(R.string.desc_no_like_mentor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after `onCreate` as well, so the first load and every return to this screen both
		// reload the list.
		refresh();
	}

    private void setupListeners() {
        responseListener = new LikeMentorLoadCallback(this, application2);
        emptyButton.setOnClickListener(new LikeMentorCloseListener(this));
        deleteListener = new LikeMentorDeleteCallback(this, application2);
    }

	private void setupItemListeners() {
		listView.setOnItemClickListener(new LikeMentorItemClickListener(this));
        listView.setOnItemLongClickListener(new LikeMentorItemLongClickListener(this));
	}

	@Override
	protected void fetchData() {
		MentorService.fetchLikedMentors(pageNumber, responseListener);
    }

	@Override
	protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
		// The adapter is built once and the same instance is returned on every later call.
		if (adapter == null) {
			adapter = new LikeMentorAdapter(this, application2, R.layout.item_list_student);
		}
		return adapter;
	}
	
	void removeItem(int position) {
        adapter.removeItem(position);
        // Passing false, as `MessageActivity` does when its count is 0, shows the empty view once
        // the last liked mentor is removed.
        if (adapter.getCount() < 1) {
            showEmptyState(false);
        }
	}

    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    final void showUnfollowDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确定删除？")
                .setMessage("您确定删除对该导师的关注吗？")
                .setIcon(R.drawable.icon_dialog_alert)
                .setPositiveButton("确定", new UnfollowConfirmListener(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
