/*
 * Dialog-style screen that offers either a delete action or a doubt action for a post or comment,
 * chosen by the key_delete extra, plus cancel. Delete first asks for confirmation in an
 * AlertDialog whose buttons go to DoubtOrDeleteCancelListener and DoubtOrDeleteConfirmListener.
 * submitRequest shows the progress dialog and calls deleteComment or deletePost with
 * DoubtOrDeleteResponseCallback, depending on key_comment. The doubt button instead returns result
 * code 1 << 15 with the id, comment flag and title for the caller to handle, and finish always
 * dismisses the progress dialog first.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.widget.BaseDialogActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

public class DoubtOrDeleteActivity extends BaseDialogActivity implements
		View.OnClickListener {
	PreloadDialog progressDialog;
	private View deleteButton;
	private View doubtButton;
	private View cancelButton;
	private boolean deleteMode;
	private boolean isComment;
	private int itemId;
	int position;
	private BaseResponseListener requestCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_request);
		setWindowSize(1.0, 0.0);
		// key_id falls back to 0 and key_pos to -1 when absent.
		this.itemId = extras.getInt("key_id", 0);
		this.deleteMode = extras.getBoolean("key_delete");
		this.position = extras.getInt("key_pos", -1);
		this.isComment = extras.getBoolean("key_comment", false);
		this.progressDialog = new PreloadDialog(this, true, "处理中...");
		initViews();
		// Built after the views, but it is used only by submitRequest, which needs a confirmation
		// tap first.
		requestCallback = new DoubtOrDeleteResponseCallback(
				DoubtOrDeleteActivity.this);
	}

	private void initViews() {
		deleteButton = findViewById(R.id.action_request_delete);
		doubtButton = findViewById(R.id.action_request_doubt);
		cancelButton = findViewById(R.id.action_request_cancel);
		// Exactly one of delete or doubt is visible and clickable; the hidden button gets no
		// listener.
		if (deleteMode) {
			deleteButton.setVisibility(View.VISIBLE);
			doubtButton.setVisibility(View.GONE);
			deleteButton.setOnClickListener(this);
		} else {
			deleteButton.setVisibility(View.GONE);
			doubtButton.setVisibility(View.VISIBLE);
			doubtButton.setOnClickListener(this);
		}
		cancelButton.setOnClickListener(this);
	}

	/**
	 * The same itemId goes to either endpoint, and isComment alone picks between them.
	 */
	final void submitRequest() {
		progressDialog.show();
		if (isComment) {
			CommentListRequest.deleteComment(itemId, requestCallback);
		} else {
			CommentListRequest.deletePost(itemId, requestCallback);
		}
	}

	@Override
	public void finish() {
		// The progress dialog is dismissed before the window closes, whichever path led here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_request_delete:
			new android.support.v7.app.AlertDialog.Builder(DoubtOrDeleteActivity.this)
					.setTitle("提示")
					.setMessage("确定删除？")
					.setNegativeButton(R.string.action_cancel,
							new DoubtOrDeleteCancelListener(
									DoubtOrDeleteActivity.this))
					.setPositiveButton("确定", new DoubtOrDeleteConfirmListener(
							DoubtOrDeleteActivity.this)).create().show();
			break;
		case R.id.action_request_cancel:
			finish();
			break;
		case R.id.action_request_doubt:
			Intent intent = new Intent();
			intent.putExtra("key_id", itemId);
			intent.putExtra("key_comment", isComment);
			intent.putExtra("key_title", extras.getString("key_title", null));
			// 1 << 15 equals 32768. key_title passes through from the launch extras and is null
			// when absent.
			setResult(1 << 15, intent);
			finish();
			break;
		}
	}
}
