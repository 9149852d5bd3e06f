/*
 * Lets the user rate a topic and write a review of it. The topic comes from the intent, and its
 * title and mentor name fill the header. Submitting checks that the text is not empty, then sends
 * the topic's booking id, the rating as a whole number and the text through CommentService to
 * TopicCommentCallback.
 */
package com.ixvira.athena.widget.mentor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.CommentService;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;

/**
 * 参与此次的话题
 */
public class TopicCommentActivity extends BaseActivity implements View.OnClickListener {

    // text views
    TextView titleView;
    TextView mentorView;
    RatingBar ratingBar;
    EditText contentEdit;

    TopicDetailData topicData;

    BaseResponseListener commentListener;
    PreloadDialog loadingDialog;

    private void initListener() {
        // The listener is built with this activity. submitComment uses it, so this must run before
        // any submit.
        commentListener = new TopicCommentCallback(this, this);
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        loadingDialog = new PreloadDialog(this);

        titleView = (TextView) findViewById(R.id.topic_title);
        titleView.setText(String.format("参与话题【%s】", topicData.getTitle()));

        mentorView = (TextView) findViewById(R.id.topic_mentor_name);
        mentorView.setText(String.format("与 %s 导师咨询", topicData.getMentorName()));

        findViewById(R.id.submit_comment).setOnClickListener(this);

        ratingBar = (RatingBar) findViewById(R.id.student_rating);
        contentEdit = (EditText) findViewById(R.id.content_edit);
    }

    private void readIntent() {
        // The key is read exactly as spelled, so the sender must put the topic under the same key.
        topicData = (TopicDetailData) getIntent().getSerializableExtra("topic_daetail");
    }

    private void submitComment() {
        String comment = contentEdit.getText().toString();

        if (TextUtils.isEmpty(comment)) {
            // The toast uses the application context instead of the activity.
            ToastUtils.showLong(application2, "请写些评论");
        } else {
            loadingDialog.show();
            // The cast truncates the rating, so 3.5 stars are sent as 3.
            new CommentService().submit(topicData.getApmtId(), (int) ratingBar.getRating(), comment, commentListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_comment:
                submitComment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment);
        enableBackNavigation();
        pageRefer = "topic_comment";

        readIntent();

        // initViews reads topicData, so a missing topic must finish the activity before any view
        // setup.
        if (topicData == null) {
            finish();
        } else {
            initViews();
            initListener();
        }
    }
}
