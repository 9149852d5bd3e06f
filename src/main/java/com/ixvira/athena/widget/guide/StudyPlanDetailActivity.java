/*
 * Shows one study plan and lets the user join it and read its article. onCreate reads plan_id and,
 * only for a positive id, loads the detail and enables the read and join buttons.
 * PlanDetailCallback stores the result in planDetail, which the click handlers check. A logged-out
 * join opens LoginActivity, and a successful return reloads the detail with pendingJoin set so the
 * join resumes.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.plan.StudyPlanApi;
import com.ixvira.athena.model.PlanDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.seiya.util.ToastUtils;

public class StudyPlanDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until PlanDetailCallback stores the first reply; the refresh methods read it without
     * checks, so they run only after that.
     */
    PlanDetailData planDetail;
    TextView planNameView;
    TextView planDescView;
    TextView studyCountView;
    TextView readButton;
    private Button joinButton;
    private int planId;
    PreloadDialog loadingDialog;
    boolean pendingJoin = false;
    private View todayStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        // A missing plan_id yields 0, which leaves the screen without a load and without button
        // listeners.
        planId = extras2.getInt("plan_id", 0);
        enableBackNavigation();

        planNameView = (TextView) findViewById(R.id.plan_name);
        planDescView = (TextView) findViewById(R.id.plan_desc);
        joinButton = (Button) findViewById(R.id.join_button);
        studyCountView = (TextView) findViewById(R.id.plan_study_count);
        readButton = (TextView) findViewById(R.id.read_button);
        todayStatusView = findViewById(R.id.today_study);

        loadingDialog = new PreloadDialog(this);
        if (planId > 0) {
            loadPlanDetail();
            readButton.setOnClickListener(this);
            joinButton.setOnClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The guide menu appears only when the screen is opened with is_guide true, as both list
        // click listeners do.
        if (extras2.getBoolean("is_guide", false)) {
            getMenuInflater().inflate(R.menu.guide_learn_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item returns RESULT_OK to the screen that started this one for a result.
        if (item.getItemId() == R.id.back) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    private void loadPlanDetail() {
        loadingDialog.show();
        StudyPlanApi.getPlanDetail(planId, new PlanDetailCallback(this));
    }

    /**
     * Only joined users get a new label; 0 study days shows the joined text and 5 shows the day
     * count, while a plan not yet joined keeps its current label.
     */
    void refreshJoinButton() {
        if (planDetail.userStudy.isJoin()) {
            final int studyDays = planDetail.userStudy.getStudyDays();
            if (studyDays < 1) {
                joinButton.setText("已参与学习");
            } else {
                joinButton.setText("已学习" + studyDays + "天");
            }
        }
    }

    void joinPlan() {
        loadingDialog.show();
        StudyPlanApi.joinPlan(planId, new JoinPlanCallback(this));
    }

    void refreshTodayStatus() {
        // The reminder shows only when the user has joined and has not studied today; every other
        // combination hides it.
        todayStatusView.setVisibility((!planDetail.userStudy.todayStudy && planDetail.userStudy.isJoin()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 36867:
                    // continue join plan, if any
                    loadPlanDetail();
                    pendingJoin = true;
                    break;
                case 36868:
                    // After reading, the detail is reloaded so the day count and today status are
                    // current.
                    loadPlanDetail();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_button:
                if (application2.isLoggedIn()) {
                    // Taps before the detail loads, or on an already joined plan, do nothing.
                    if (planDetail != null && !planDetail.userStudy.isJoin()) {
                        joinPlan();
                    }
                } else {
                    openActivityForResult(LoginActivity.class, 36867);
                }
                break;
            case R.id.read_button:
                if (planDetail != null) {
                    if (planDetail.userStudy.isJoin()) {
                        if (!planDetail.userStudy.todayStudy) {
                            // The today-studied request is sent alongside opening the article and
                            // does not wait for its reply.
                            StudyPlanApi.markTodayStudied(planDetail.userStudy.planId, new TodayStudyCallback(this));
                        }
                        Intent intent = new Intent(this, ReadDetailActivity.class);
                        intent.putExtra("article_id", planDetail.article.getArticleId());
                        startActivityForResult(intent, 36868);
                    } else {
                        ToastUtils.showLong(application2, "你还没有参与该学习计划");
                    }
                }
                break;
        }
    }
}
