/*
 * Shows a refreshable list of comments for one mentor, whose id comes from the "mentor_id" intent
 * extra. onCreate sets up the adapter, views and services in that order and then refreshes.
 * fetchData asks CommentService for that mentor's comments and passes the reply to
 * MentorCommentCallback.
 */
package com.ixvira.athena.widget.mentor;

import android.os.Bundle;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.CommentService;
import com.ixvira.athena.model.EvaluateData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * 导师评论列表
 */
public class MentorCommentActivity extends BaseSwipeActivity implements View.OnClickListener {

    int mentorId;

    @Override
    public void onClick(View v) {

    }

    BaseSwipeActivity.BaseRefreshAdapter<EvaluateData> commentAdapter;

    private CommentService commentService;
    private BaseResponseListener commentCallback;

    private void initAdapter() {
        commentAdapter = new MentorCommentAdapter(this,application,R.layout.view_mentor_comment_item);
    }

    private void initServices() {
        commentService= new CommentService();
        commentCallback= new MentorCommentCallback(this, application);
    }

    @Override
    protected void fetchData() {
        // Uses commentService and commentCallback, which are set only in initServices.
        commentService.getMentorComments(mentorId,commentCallback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // Returns the field, which stays null until initAdapter has run; this is why initAdapter
        // is called before initViews.
        return commentAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_mentor_comment_page);

        this.enableBackNavigation();

        pageRefer= "mentor_comment";

        mentorId=this.getIntent().getIntExtra("mentor_id",-1);
        // When the extra is missing, mentorId is -1 and the page closes, since no mentor can be
        // requested.
        if(mentorId<0){
            this.finish();
        }

        this.initAdapter();

        this.setFooterType(R.layout.widget_head_foot_comment);

        this.initViews();
        this.initServices();

        this.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mentorId<0){
            this.finish();
        }
    }
}
