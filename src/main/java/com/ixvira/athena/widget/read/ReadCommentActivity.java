/*
 * Shows the comment list for one article and lets the user post either a new comment or a reply to
 * an existing one. onCreate reads the article id from the extras. initData closes the screen when
 * that id is not positive; otherwise it builds the views, creates the submit and list callbacks
 * and starts the first list refresh. Submitting reads the input, rejects empty text and posts the
 * content, the article id and a target comment id. replyTarget and the input hint together mark
 * reply mode: resetInput clears both, and back or delete on an empty input in reply mode return to
 * a plain comment instead of acting normally.
 */
package com.ixvira.athena.widget.read;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.model.ReadCommentItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;

import java.util.HashMap;

public class ReadCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "key_article_id" extra; when the extra is absent getInt yields 0 and initData
     * finishes the activity.
     */
    int articleId;
    EditText commentInput;

    /**
     * Both are created in initCallbacks; submitCallback receives the result of postComment.
     */
    BaseResponseListener submitCallback;
    BaseResponseListener listCallback;

    RefreshSwiperList refreshList;
    ListView listView;
    ReadCommentAdapter commentAdapter;

    PreloadDialog progressDialog;

    View sendButton;
    /**
     * Comment being replied to; null means a plain comment, and resetInput sets it back to null.
     */
    ReadCommentItemData replyTarget;
    /**
     * When true, finish reports RESULT_OK to the activity that started this screen.
     */
    boolean resultOk = false;

    private void sendComment(String text) {
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        if (text != null) {
            params.put("content", text);
            params.put("articleId", String.valueOf(articleId));

            // commentId carries the reply target's id, or -1 when there is no target; for example,
            // a reply to comment 17 sends "17".
            if (replyTarget != null) {
                params.put("commentId", String.valueOf(replyTarget.getId()));
            }else{
                params.put("commentId", String.valueOf(-1));

            }
            ShareApi.CommentPageLoader.postComment(params, submitCallback);
        }else{
            // With null text nothing is posted and only an error toast appears.
            ToastUtils.showLong(application2, "评论内容有误");
        }
    }

    private void initData() {
        // The views must be built first because initViews creates refreshList, which the refresh
        // call below uses.
        if (articleId > 0) {
            initViews();
            initCallbacks();
            refreshList.refreshList();
        }else{
            finish();
        }
    }

    private void initCallbacks() {
        submitCallback = new ReadCommentSubmitCallback(this, application2);
        listCallback = new ReadCommentListCallback(this, application2);
    }

    private void initViews() {
        progressDialog = new PreloadDialog(this);

        sendButton = findViewById(R.id.button_send);
        sendButton.setOnClickListener(this);

        commentInput = (EditText) findViewById(R.id.comment_input);
        // The IME action on the input is handled by ReadCommentEditorListener, which receives this
        // activity.
        commentInput.setOnEditorActionListener(new ReadCommentEditorListener(this));
        commentInput.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list_main);
        refreshList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swiper_list_main), listView);

        commentAdapter = new ReadCommentAdapter(this, this);
        refreshList.setAdapter(commentAdapter);
        refreshList.setmRefreshListener(new ReadCommentRefreshListener(this));

        // Shown when the list has no rows; the all-loaded footer text is set to empty, so nothing
        // shows at the end of the list.
        refreshList.setNoRecordString("暂时没有评论");
        refreshList.setAllDownString("");
    }

    /**
     * submit comment
     */
    final void submitComment() {
        String comment = commentInput.getText().toString();
        // Whitespace-only text is not empty here, so TextUtils.isEmpty lets it through to
        // sendComment.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showLong(this, "评论不能为空");
        }else{
            sendComment(comment);
        }
    }

    /**
     * Leaves reply mode. It restores the default hint, which onBackPressed and onKeyDown compare
     * against to detect reply mode.
     */
    final void resetInput() {
        replyTarget = null;
        commentInput.setText("");
        commentInput.setHint("评论");
    }

    /**
     * Creates the dialog lazily and applies a message only when one is given. It calls show only
     * when the dialog is not already visible, so repeated calls do nothing extra.
     */
    public void showLoadingDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new PreloadDialog(this);
        }
        if (message!= null) {
            progressDialog.setMessage(message);
        }
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void finish() {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * show loading dialog
     */
    public void showLoading() {
        showLoadingDialog(null);
    }

    /**
     * hide loading
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Any hint other than the default means reply mode. If the user has cleared the text while
        // replying, back cancels the reply instead of leaving the screen.
        String hint = commentInput.getHint().toString();
        if (!"评论".equals(hint) && TextUtils.isEmpty(commentInput.getText().toString())) {
            resetInput();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_send:
                submitComment();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_comment_activity);
        pageRefer = "read_comment";

        enableBackNavigation();
        articleId = extras2.getInt("key_article_id");

        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tests the event's own key code rather than the keyCode parameter. The event is still
        // passed to super afterwards, so normal delete handling is kept.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            String commentText = commentInput.getText().toString();
            String hint = commentInput.getHint().toString();
            if (!"评论".equals(hint) && TextUtils.isEmpty(commentText)) {
                resetInput();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * List adapter that reuses row views through a view holder stored in each view's tag; items is
     * the inherited list and holds ReadCommentItemData.
     */
    public static class ReadCommentAdapter extends BaseRefreshAdapter {
        int textColor;
        private BaseActivity context;
        final ReadCommentActivity owner;

        public ReadCommentAdapter(
                ReadCommentActivity owner, BaseActivity context) {
            super(context);
            this.owner = owner;
            this.context = context;
            textColor = 0xff333333;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReadCommentItemData item = (ReadCommentItemData) items.get(position);
            ReadCommentViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ReadCommentViewHolder(this);
                // A new row is inflated only when there is no recycled view; its holder is stored
                // in the tag so later reuse skips the view lookups.
                convertView = inflater.inflate(R.layout.read_comment_item, null);
                viewHolder.initView(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReadCommentViewHolder) convertView.getTag();
            }
            // Runs for both new and recycled rows, so every field the holder sets is overwritten
            // when a row is reused.
            viewHolder.bindData(item, position);
            return convertView;
        }

    }
}
